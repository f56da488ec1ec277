/*
 * Gives twenty-seven int constants the consecutive values 0 through 26, so a table indexed by them
 * needs twenty-seven slots.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface luckydraw {
	public static final int ARROWLR_ID = 0;
	public static final int CHIP_ID = 1;
	public static final int LDINFO_ID = 2;
	/**
	 * The LUCKY groups are not the same size: 01 and 02 each have a plain entry plus A, B and C,
	 * but 03 has only A, B and C, so LUCKY03A_ID comes right after LUCKY02C_ID at 11.
	 */
	public static final int LUCKY01_ID = 3;
	public static final int LUCKY01A_ID = 4;
	public static final int LUCKY01B_ID = 5;
	public static final int LUCKY01C_ID = 6;
	public static final int LUCKY02_ID = 7;
	public static final int LUCKY02A_ID = 8;
	public static final int LUCKY02B_ID = 9;
	public static final int LUCKY02C_ID = 10;
	public static final int LUCKY03A_ID = 11;
	public static final int LUCKY03B_ID = 12;
	public static final int LUCKY03C_ID = 13;
	public static final int LUCKYBG01_ID = 14;
	public static final int LUCKYBG02_ID = 15;
	public static final int LUCKYBORDER_ID = 16;
	public static final int LUCKYDRAW_ID = 17;
	public static final int LUCKYDRAWMASKTILE_ID = 18;
	/**
	 * MAGn_ID equals n plus 18.
	 */
	public static final int MAG1_ID = 19;
	public static final int MAG2_ID = 20;
	public static final int MAG3_ID = 21;
	public static final int POPUPCLOSE_ID = 22;
	public static final int START01_ID = 23;
	public static final int START02_ID = 24;
	public static final int STOP_ID = 25;
	public static final int TOKEN_ID = 26;
}
