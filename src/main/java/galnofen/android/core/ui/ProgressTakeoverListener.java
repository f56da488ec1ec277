package galnofen.android.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.Listeners.TakeoverListener;

/**
 * Shows a dialog while the takeover loads and takes it down when loading ends, then forwards. If
 * the user cancels the dialog, the takeover is not shown and the listener hears onDismissTakeover.
 * The end (dismiss, failure or cancel) reaches the listener once.
 */
public class ProgressTakeoverListener implements TakeoverListener {

	private final Dialog dialog;
	private final TakeoverListener listener;
	private final Activity activity;
	private final AtomicBoolean cancelled = new AtomicBoolean(false);
	private final AtomicBoolean ended = new AtomicBoolean(false);

	protected ProgressTakeoverListener(Dialog dialog, TakeoverListener listener, Activity activity)
			throws GalnofenException {
		if (dialog == null || listener == null || activity == null) {
			throw new GalnofenException("dialog, listener and activity are needed");
		}
		this.dialog = dialog;
		this.listener = listener;
		this.activity = activity;
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				cancelled.set(true);
				onDismissTakeover();
			}
		});
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!ended.get() && !cancelled.get()) {
					ProgressTakeoverListener.this.dialog.show();
				}
			}
		});
	}

	private void hide() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	public void didFinishedLoadingTakeover() {
		hide();
		listener.didFinishedLoadingTakeover();
	}

	@Override
	public boolean shouldShowTakeover() {
		return !cancelled.get() && listener.shouldShowTakeover();
	}

	@Override
	public void onDismissTakeover() {
		hide();
		if (ended.compareAndSet(false, true)) {
			listener.onDismissTakeover();
		}
	}

	@Override
	public void didFailedToLoadTakeover() {
		hide();
		if (ended.compareAndSet(false, true)) {
			listener.didFailedToLoadTakeover();
		}
	}
}
