/*
 * Gives ten int constants the values 0 through 9, following the numeric suffix of each name.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Necklace {
	/**
	 * Each value is the suffix minus 1, so NECKLACE010_ID is 9.
	 */
	public static final int NECKLACE001_ID = 0;
	public static final int NECKLACE002_ID = 1;
	public static final int NECKLACE003_ID = 2;
	public static final int NECKLACE004_ID = 3;
	public static final int NECKLACE005_ID = 4;
	public static final int NECKLACE006_ID = 5;
	public static final int NECKLACE007_ID = 6;
	public static final int NECKLACE008_ID = 7;
	public static final int NECKLACE009_ID = 8;
	public static final int NECKLACE010_ID = 9;
}
