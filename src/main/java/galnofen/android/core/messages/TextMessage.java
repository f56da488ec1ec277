/*
 * A Message of type Text; getText reads the "text" field on each call and gives "" when it is
 * missing.
 */
package galnofen.android.core.messages;

import org.json.JSONObject;

/**
 * {"type":"Text","text":"..."}
 */
public class TextMessage extends Message {

	public TextMessage(JSONObject json) {
		super(MessageType.Text, json);
	}

	public String getText() {
		return json.optString("text");
	}
}
