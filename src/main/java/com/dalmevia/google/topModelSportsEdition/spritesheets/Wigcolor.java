/*
 * Gives fifteen int constants, named HAIRCOLOR001_ID to HAIRCOLOR015_ID, the values 0 through 14
 * with no gaps.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Wigcolor {
	/**
	 * Each value is the suffix minus 1, so HAIRCOLOR015_ID is 14, and a table indexed by these
	 * constants needs fifteen slots.
	 */
	public static final int HAIRCOLOR001_ID = 0;
	public static final int HAIRCOLOR002_ID = 1;
	public static final int HAIRCOLOR003_ID = 2;
	public static final int HAIRCOLOR004_ID = 3;
	public static final int HAIRCOLOR005_ID = 4;
	public static final int HAIRCOLOR006_ID = 5;
	public static final int HAIRCOLOR007_ID = 6;
	public static final int HAIRCOLOR008_ID = 7;
	public static final int HAIRCOLOR009_ID = 8;
	public static final int HAIRCOLOR010_ID = 9;
	public static final int HAIRCOLOR011_ID = 10;
	public static final int HAIRCOLOR012_ID = 11;
	public static final int HAIRCOLOR013_ID = 12;
	public static final int HAIRCOLOR014_ID = 13;
	public static final int HAIRCOLOR015_ID = 14;
}
