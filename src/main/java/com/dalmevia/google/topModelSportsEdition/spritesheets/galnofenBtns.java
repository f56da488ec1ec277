/*
 * Gives three int constants the consecutive values 0, 1 and 2.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface galnofenBtns {
	public static final int ICON_MOREAPPS_ID = 0;
	public static final int ICON_RATE_ID = 1;
	public static final int ICON_SENDMAIL_ID = 2;
}
