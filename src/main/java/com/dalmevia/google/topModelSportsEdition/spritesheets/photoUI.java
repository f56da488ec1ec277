/*
 * Gives thirteen int constants the consecutive values 0 through 12.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface photoUI {
	/**
	 * COVER0n_ID equals n minus 1, so the four covers take the values 0 through 3.
	 */
	public static final int COVER01_ID = 0;
	public static final int COVER02_ID = 1;
	public static final int COVER03_ID = 2;
	public static final int COVER04_ID = 3;
	/**
	 * Here FACEBOOK_ID is 4 and ROLL_ID is 12, while photo gives them 1 and 3.
	 */
	public static final int FACEBOOK_ID = 4;
	public static final int ICON_1_00001_ID = 5;
	public static final int JOB_BG01B_ID = 6;
	public static final int LOCK_COVER_ID = 7;
	public static final int MORE_COVERS_DOWN_ID = 8;
	public static final int MORE_COVERS_UP_ID = 9;
	public static final int PHOTO_BG_ID = 10;
	public static final int PHOTO_BORDER_ADJUSTED_ID = 11;
	public static final int ROLL_ID = 12;
}
