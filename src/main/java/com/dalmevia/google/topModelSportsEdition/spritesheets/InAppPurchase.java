/*
 * Gives nine int constants the values 0 through 8 with no gaps, so any one of them can index a
 * nine-entry table.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface InAppPurchase {
	public static final int BUYPOINT_BACK_EN_ID = 0;
	public static final int BUYPOINT_BG_EN_ID = 1;
	public static final int BUYPOINT_EARN_POINT_EN_ID = 2;
	public static final int BUYPOINT_MONEY_BAR_ID = 3;
	public static final int PARTS_01_ID = 4;
	public static final int PARTS_02_ID = 5;
	public static final int PARTS_03_ID = 6;
	public static final int PARTS_04_ID = 7;
	/**
	 * This is the highest value, 8, so a table indexed by these constants needs nine slots.
	 */
	public static final int PARTS_05_01_ID = 8;
}
