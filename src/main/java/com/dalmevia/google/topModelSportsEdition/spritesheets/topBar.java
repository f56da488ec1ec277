/*
 * Gives ten int constants the consecutive values 0 through 9.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface topBar {
	public static final int EX_ID = 0;
	public static final int ADDCOIN2_ID = 1;
	public static final int COIN_ID = 2;
	public static final int EN2_ID = 3;
	public static final int EN_BAR_ID = 4;
	public static final int EN_BAR1_ID = 5;
	public static final int EN_BAR2_ID = 6;
	/**
	 * EN_BAR_01_ID is 7 here but 5 in JobItems, so the two cannot be swapped for each other.
	 */
	public static final int EN_BAR_01_ID = 7;
	public static final int EXP_BAR1_ID = 8;
	public static final int TOP_BAR_ID = 9;
}
