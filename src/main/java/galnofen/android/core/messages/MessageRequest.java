/*
 * Builds a getMessages call whose "types" param is a JSON array of the wanted type names, e.g.
 * ["Text","Credits"], and registers itself as the call's listener. On success it turns each entry
 * of the response's "messages" array into a TextMessage, CreditsMessage or plain Message by its
 * "type" field. It keeps only the messages whose type was asked for. On failure it passes on the
 * last attempt's exception.
 */
package galnofen.android.core.messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galnofen.android.core.Galnofen;
import galnofen.android.core.GalnofenContext;
import galnofen.android.core.api.Api;
import galnofen.android.core.api.ApiListener;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.plugin.Listeners.MessagesListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the pending messages through the "getMessages" call, keeps those of the requested types
 * and hands them to the listener once, on the executor thread; or reports the failure. The server
 * is reached through Galnofen.INSTANCE's ApiManager.
 */
public class MessageRequest implements ApiListener {

	private final MessagesListener listener;
	private final List<MessageType> types;

	public MessageRequest(GalnofenContext context, MessagesListener listener, MessageType... types) {
		this.listener = listener;
		// Arrays.asList keeps the varargs order. With no types given the list is empty, so every
		// message is filtered out and the listener gets an empty list.
		this.types = Arrays.asList(types);
	}

	public void start() throws Exception {
		JSONArray names = new JSONArray();
		for (MessageType type : types) {
			names.put(type.name());
		}
		// Goes through the Galnofen singleton, not the given context, so start depends on
		// Galnofen.INSTANCE and its ApiManager.
		Galnofen.INSTANCE.getApiManager().Api()
			.withMethod("getMessages")
			.withParams("types", names)
			.withListeners(this)
			.execute();
	}

	@Override
	public void apiSuccess(Api api) {
		List<Message> messages = new ArrayList<Message>();
		JSONArray array = api.getApiResponse().getParams().optJSONArray("messages");
		// A missing "messages" array, or an entry that is not an object (toMessage then gets
		// null), is skipped, so the listener still gets a list, possibly an empty one.
		for (int i = 0; array != null && i < array.length(); i++) {
			Message message = toMessage(array.optJSONObject(i));
			// Asking only for Credits drops Text entries; UnKnown entries are kept only if UnKnown
			// itself was asked for.
			if (message != null && types.contains(message.getType())) {
				messages.add(message);
			}
		}
		listener.onMessagesReceived(messages);
	}

	@Override
	public void apiFailed(Api api, List<GalnofenException> exceptions) {
		// ApiListener gives one exception per failed attempt, so the last one is the latest
		// failure; an empty list gets a generic exception, so onMessagesFailed never sees null.
		listener.onMessagesFailed(exceptions.isEmpty() ? new GalnofenException("getMessages failed")
				: exceptions.get(exceptions.size() - 1));
	}

	private static Message toMessage(JSONObject json) {
		if (json == null) {
			return null;
		}
		// optString gives "" for a missing type, which matches neither name and so falls through
		// to UnKnown.
		String type = json.optString("type");
		if (MessageType.Text.name().equals(type)) {
			return new TextMessage(json);
		}
		if (MessageType.Credits.name().equals(type)) {
			return new CreditsMessage(json);
		}
		return new Message(MessageType.UnKnown, json);
	}
}
