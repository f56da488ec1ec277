/*
 * The kinds of message: Text and Credits match the "type" field of a message, and UnKnown covers
 * every other value.
 */
package galnofen.android.core.messages;

public enum MessageType {
	Text, Credits, UnKnown
}
