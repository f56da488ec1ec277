/*
 * Gives thirty-two int constants the values 0 through 31, one for each numeric suffix from 001 to
 * 032. The same names appear in TuzkiDressInner and TuzkiDressOuter with other values, so a value
 * only has meaning together with the interface it came from.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface TuzkiDress {
	/**
	 * Each value here is the suffix minus 1, so TUZKIDRESS029_ID is 28; TuzkiDressInner gives that
	 * name the value 20, and TuzkiDressOuter gives TUZKIDRESS021_ID the value 0.
	 */
	public static final int TUZKIDRESS001_ID = 0;
	public static final int TUZKIDRESS002_ID = 1;
	public static final int TUZKIDRESS003_ID = 2;
	public static final int TUZKIDRESS004_ID = 3;
	public static final int TUZKIDRESS005_ID = 4;
	public static final int TUZKIDRESS006_ID = 5;
	public static final int TUZKIDRESS007_ID = 6;
	public static final int TUZKIDRESS008_ID = 7;
	public static final int TUZKIDRESS009_ID = 8;
	public static final int TUZKIDRESS010_ID = 9;
	public static final int TUZKIDRESS011_ID = 10;
	public static final int TUZKIDRESS012_ID = 11;
	public static final int TUZKIDRESS013_ID = 12;
	public static final int TUZKIDRESS014_ID = 13;
	public static final int TUZKIDRESS015_ID = 14;
	public static final int TUZKIDRESS016_ID = 15;
	public static final int TUZKIDRESS017_ID = 16;
	public static final int TUZKIDRESS018_ID = 17;
	public static final int TUZKIDRESS019_ID = 18;
	public static final int TUZKIDRESS020_ID = 19;
	public static final int TUZKIDRESS021_ID = 20;
	public static final int TUZKIDRESS022_ID = 21;
	public static final int TUZKIDRESS023_ID = 22;
	public static final int TUZKIDRESS024_ID = 23;
	public static final int TUZKIDRESS025_ID = 24;
	public static final int TUZKIDRESS026_ID = 25;
	public static final int TUZKIDRESS027_ID = 26;
	public static final int TUZKIDRESS028_ID = 27;
	public static final int TUZKIDRESS029_ID = 28;
	public static final int TUZKIDRESS030_ID = 29;
	public static final int TUZKIDRESS031_ID = 30;
	public static final int TUZKIDRESS032_ID = 31;
}
