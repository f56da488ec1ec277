package galnofen.android.core.ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.messages.Message;
import galnofen.android.core.plugin.Listeners.OffersListener;

/**
 * Marks one offers flow as running from its creation until its end (dismiss or failure), so only
 * one runs at a time. Forwards every call; the end reaches the wrapped listener once.
 */
public class OffersSingleCallOffersListener implements OffersListener {

	private static final AtomicBoolean running = new AtomicBoolean(false);

	private final OffersListener listener;
	private final AtomicBoolean ended = new AtomicBoolean(false);

	public static AtomicBoolean getRunning() {
		return running;
	}

	public OffersSingleCallOffersListener(OffersListener listener) {
		this.listener = listener;
		running.set(true);
	}

	private boolean end() {
		if (ended.compareAndSet(false, true)) {
			running.set(false);
			return true;
		}
		return false;
	}

	@Override
	public void didFinishedLoadingTakeover() {
		listener.didFinishedLoadingTakeover();
	}

	@Override
	public boolean shouldShowTakeover() {
		return listener.shouldShowTakeover();
	}

	@Override
	public void onDismissTakeover() {
		if (end()) {
			listener.onDismissTakeover();
		}
	}

	@Override
	public void didFailedToLoadTakeover() {
		if (end()) {
			listener.didFailedToLoadTakeover();
		}
	}

	@Override
	public void onMessagesReceived(List<Message> messages) {
		listener.onMessagesReceived(messages);
	}

	@Override
	public void onMessagesFailed(GalnofenException e) {
		listener.onMessagesFailed(e);
	}
}
