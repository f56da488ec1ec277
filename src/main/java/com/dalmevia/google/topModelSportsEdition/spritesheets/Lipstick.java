/*
 * Gives nine int constants the values 0 through 8, in order of their numeric suffix.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Lipstick {
	/**
	 * The suffixes start at 002, so each value is the suffix minus 2; for example, LIPSTICK010_ID
	 * is 8.
	 */
	public static final int LIPSTICK002_ID = 0;
	public static final int LIPSTICK003_ID = 1;
	public static final int LIPSTICK004_ID = 2;
	public static final int LIPSTICK005_ID = 3;
	public static final int LIPSTICK006_ID = 4;
	public static final int LIPSTICK007_ID = 5;
	public static final int LIPSTICK008_ID = 6;
	public static final int LIPSTICK009_ID = 7;
	public static final int LIPSTICK010_ID = 8;
}
