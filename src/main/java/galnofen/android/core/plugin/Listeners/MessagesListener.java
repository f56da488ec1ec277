/*
 * Receives the outcome of a messages fetch; MessageRequest calls one of the two methods for each
 * call, depending on whether it succeeded or failed, on the executor thread.
 */
package galnofen.android.core.plugin.Listeners;

import java.util.List;

import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.messages.Message;

public interface MessagesListener {

	void onMessagesReceived(List<Message> messages);

	void onMessagesFailed(GalnofenException e);
}
