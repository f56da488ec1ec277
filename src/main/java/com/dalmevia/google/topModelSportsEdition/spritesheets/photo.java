/*
 * Gives four int constants the values 0 through 3; photoUI uses the names FACEBOOK_ID and ROLL_ID
 * again with other values.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface photo {
	public static final int BG_ID = 0;
	public static final int FACEBOOK_ID = 1;
	public static final int PHOTO_BORDER_ID = 2;
	public static final int ROLL_ID = 3;
}
