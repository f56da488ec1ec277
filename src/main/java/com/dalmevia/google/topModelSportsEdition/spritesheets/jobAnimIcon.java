/*
 * Gives seven int constants the values 0 through 6, where JOBn_ID equals n minus 1; for example,
 * JOB7_ID is 6.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface jobAnimIcon {
	public static final int JOB1_ID = 0;
	public static final int JOB2_ID = 1;
	public static final int JOB3_ID = 2;
	public static final int JOB4_ID = 3;
	public static final int JOB5_ID = 4;
	public static final int JOB6_ID = 5;
	public static final int JOB7_ID = 6;
}
