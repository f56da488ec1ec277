/*
 * Gives fifteen int constants the consecutive values 0 through 14, so each one can index a
 * fifteen-entry table.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface SpaView {
	public static final int BUYBUTTONANIM_ID = 0;
	public static final int EYEMASKANIM_ID = 1;
	public static final int BUBBLE_01_ID = 2;
	public static final int BUBBLE_02_ID = 3;
	public static final int EYEMASK_ID = 4;
	public static final int FACEMASK_ID = 5;
	public static final int HAND_ID = 6;
	public static final int HOURGLASS_ID = 7;
	/**
	 * Here MASKn_ID equals n plus 7, so MASK5_ID is 12; bonus uses the same names for the values 4
	 * through 8, so the two sets cannot be swapped for each other.
	 */
	public static final int MASK1_ID = 8;
	public static final int MASK2_ID = 9;
	public static final int MASK3_ID = 10;
	public static final int MASK4_ID = 11;
	public static final int MASK5_ID = 12;
	public static final int SPA_BG_ID = 13;
	public static final int SPA_BG2_ID = 14;
}
