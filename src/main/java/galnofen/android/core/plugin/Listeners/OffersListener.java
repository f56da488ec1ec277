package galnofen.android.core.plugin.Listeners;

/**
 * Offers are takeovers; the credits they earn arrive as messages.
 */
public interface OffersListener extends TakeoverListener, MessagesListener {
}
