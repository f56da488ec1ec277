// Stand-in for the Facebook SDK (a sign-in service): the dialog error type the
// game's listeners receive.
package com.facebook.android;

public class DialogError extends Exception {
}
