/*
 * Wraps a takeover listener in ProgressTakeoverListener and shows an indeterminate, cancelable
 * progress dialog titled "Connecting..."; the protected constructor lets a caller pass any other
 * dialog instead.
 */
package galnofen.android.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.Listeners.TakeoverListener;

public class SpinnerTakeoverListener extends ProgressTakeoverListener{
	
	public SpinnerTakeoverListener(TakeoverListener listener, Activity activity) throws GalnofenException {
		// The anonymous ProgressDialog subclass configures itself in an initializer block before
		// it is handed to the superclass.
		this(new ProgressDialog(activity){{
			setIndeterminate(true);
			setCancelable(true);
			setTitle("Connecting...");
			setMessage("Please wait.");				
		}}, listener, activity);
	}
	
	protected SpinnerTakeoverListener(Dialog dialog, TakeoverListener listener, Activity activity)
			throws GalnofenException {
		super(dialog, listener, activity);
	}
	
}
