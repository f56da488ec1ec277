/*
 * The checked exception of the SDK, made either from a message or by wrapping another throwable as
 * its cause.
 */
package galnofen.android.core.exception;

public class GalnofenException extends Exception {

	private static final long serialVersionUID = 1L;

	public GalnofenException(String message) {
		super(message);
	}

	public GalnofenException(Throwable cause) {
		super(cause);
	}
}
