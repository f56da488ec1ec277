package galnofen.android.core.messages;

import org.json.JSONObject;

/**
 * One message of the "getMessages" answer, e.g. {"type":"Text","text":"Hello"}. A type other than
 * Text or Credits gives a plain Message of type UnKnown.
 */
public class Message {

	private final MessageType type;
	protected final JSONObject json;

	public Message(MessageType type, JSONObject json) {
		this.type = type;
		this.json = json;
	}

	public MessageType getType() {
		return type;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
