// Stand-in for the Facebook SDK (a sign-in service): the error type the game's
// listeners receive.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
