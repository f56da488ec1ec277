/*
 * Gives six int constants the consecutive values 0 through 5, for indexing a six-entry table.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface StreetShops {
	public static final int SHOP05_ID = 0;
	public static final int SHOP_02_EXT_ID = 1;
	public static final int SHOP_03_EXT_ID = 2;
	public static final int SHOP_04_EXT_ID = 3;
	public static final int SHOP_05_EXT_02_ID = 4;
	public static final int SHOP_07_EXT_ID = 5;
}
