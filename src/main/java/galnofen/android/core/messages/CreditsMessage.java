/*
 * A Message of type Credits whose fields are read from its JSON on each call; getCredits uses
 * optInt, so a missing or unparsable credits field reads as 0.
 */
package galnofen.android.core.messages;

import org.json.JSONObject;

/**
 * {"type":"Credits","credits":50,"reason":"..."}. A missing reason reads as "".
 */
public class CreditsMessage extends Message {

	public CreditsMessage(JSONObject json) {
		super(MessageType.Credits, json);
	}

	public int getCredits() {
		return json.optInt("credits");
	}

	public String getReason() {
		return json.optString("reason");
	}
}
