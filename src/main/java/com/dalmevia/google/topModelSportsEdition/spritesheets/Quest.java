/*
 * Gives four int constants the consecutive values 0 through 3, usable as indices into a four-entry
 * table.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Quest {
	public static final int COMPLETED_EN_ID = 0;
	public static final int MAILBOXANIM_ID = 1;
	public static final int OKBUTTONANIM_ID = 2;
	public static final int QUEST03_EN_ID = 3;
}
