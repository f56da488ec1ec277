/*
 * Gives twenty-three int constants the consecutive values 0 through 22, usable as indices into a
 * twenty-three-entry table.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface streetview {
	public static final int BIN_ID = 0;
	public static final int AGENT_ID = 1;
	public static final int ARROW_ID = 2;
	public static final int BG_L_ID = 3;
	public static final int FLOOR1_ID = 4;
	public static final int FLOOR2_ID = 5;
	public static final int GOBUTTON_ID = 6;
	public static final int MAIL_BOX_ID = 7;
	/**
	 * The nine PROPS_0n_ID constants run from 8 to 16, so each one equals n plus 7; for example,
	 * PROPS_09_ID is 16.
	 */
	public static final int PROPS_01_ID = 8;
	public static final int PROPS_02_ID = 9;
	public static final int PROPS_03_ID = 10;
	public static final int PROPS_04_ID = 11;
	public static final int PROPS_05_ID = 12;
	public static final int PROPS_06_ID = 13;
	public static final int PROPS_07_ID = 14;
	public static final int PROPS_08_ID = 15;
	public static final int PROPS_09_ID = 16;
	/**
	 * The shop entries here differ in both name and value from the ones in StreetShops.
	 */
	public static final int SHOP_01_EXT_ID = 17;
	public static final int SHOP_07_EXT0_ID = 18;
	public static final int SHOP_07_EXT1_ID = 19;
	public static final int SHOP_DECOR01_ID = 20;
	public static final int SHOP_DECOR02_ID = 21;
	public static final int TRESS_ID = 22;
}
