/*
 * Gives eighteen int constants the values 0 through 17, one for each numeric suffix from 001 to
 * 018, with no gaps.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Rouge {
	/**
	 * Each value is the suffix minus 1, so ROUGE018_ID is 17, and a table indexed by these
	 * constants needs eighteen slots.
	 */
	public static final int ROUGE001_ID = 0;
	public static final int ROUGE002_ID = 1;
	public static final int ROUGE003_ID = 2;
	public static final int ROUGE004_ID = 3;
	public static final int ROUGE005_ID = 4;
	public static final int ROUGE006_ID = 5;
	public static final int ROUGE007_ID = 6;
	public static final int ROUGE008_ID = 7;
	public static final int ROUGE009_ID = 8;
	public static final int ROUGE010_ID = 9;
	public static final int ROUGE011_ID = 10;
	public static final int ROUGE012_ID = 11;
	public static final int ROUGE013_ID = 12;
	public static final int ROUGE014_ID = 13;
	public static final int ROUGE015_ID = 14;
	public static final int ROUGE016_ID = 15;
	public static final int ROUGE017_ID = 16;
	public static final int ROUGE018_ID = 17;
}
