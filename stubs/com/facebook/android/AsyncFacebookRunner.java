// Stand-in for the Facebook SDK (a sign-in service): only the members the game
// calls. A request is answered from its own thread without any network.
package com.facebook.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);
		void onIOException(IOException e, Object state);
		void onFileNotFoundException(FileNotFoundException e, Object state);
		void onMalformedURLException(MalformedURLException e, Object state);
		void onFacebookError(FacebookError e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
	}

	/** Completes when the "photo" bytes are present, otherwise answers with a FacebookError. */
	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener, final Object state) {
		new Thread(new Runnable() {
			public void run() {
				if (parameters.getByteArray("photo") != null) {
					listener.onComplete("{\"id\":\"1\"}", state);
				} else {
					listener.onFacebookError(new FacebookError("no photo for " + graphPath), state);
				}
			}
		}).start();
	}
}
