/*
 * Gives eleven int constants the consecutive values 0 through 10, covering the suffixes 021 to 032
 * except 029, which TuzkiDressInner holds.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface TuzkiDressOuter {
	public static final int TUZKIDRESS021_ID = 0;
	public static final int TUZKIDRESS022_ID = 1;
	public static final int TUZKIDRESS023_ID = 2;
	public static final int TUZKIDRESS024_ID = 3;
	public static final int TUZKIDRESS025_ID = 4;
	public static final int TUZKIDRESS026_ID = 5;
	public static final int TUZKIDRESS027_ID = 6;
	public static final int TUZKIDRESS028_ID = 7;
	/**
	 * Suffix 029 is skipped, so from this line on each value is the suffix minus 22; for example,
	 * 032 gives 10.
	 */
	public static final int TUZKIDRESS030_ID = 8;
	public static final int TUZKIDRESS031_ID = 9;
	public static final int TUZKIDRESS032_ID = 10;
}
