/*
 * Gives thirteen int constants the consecutive values 0 through 12, usable as indices into a
 * thirteen-entry table.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface agency {
	public static final int BOTTOM_BAR_ID = 0;
	public static final int CAMERAICON_ID = 1;
	public static final int JOBANIMATED_ID = 2;
	public static final int LUCKDRAWICON_ID = 3;
	/**
	 * The seven LVn_TITLE_EN_ID constants take the values 4 through 10, so the one numbered n
	 * equals n plus 3; for example, LV7_TITLE_EN_ID is 10.
	 */
	public static final int LV1_TITLE_EN_ID = 4;
	public static final int LV2_TITLE_EN_ID = 5;
	public static final int LV3_TITLE_EN_ID = 6;
	public static final int LV4_TITLE_EN_ID = 7;
	public static final int LV5_TITLE_EN_ID = 8;
	public static final int LV6_TITLE_EN_ID = 9;
	public static final int LV7_TITLE_EN_ID = 10;
	public static final int NAME_BAR_EN_ID = 11;
	public static final int OUT_ID = 12;
}
