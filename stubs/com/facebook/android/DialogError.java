// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the dialog error type the
// game's listeners receive.
package com.facebook.android;

public class DialogError extends Exception {
}
