/*
 * Ten accessory region IDs numbered 0 to 9 with no gaps, so each ACCESSORIESnnn equals nnn minus
 * 1.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Accessories {
	 public static final int ACCESSORIES001_ID = 0;
	 public static final int ACCESSORIES002_ID = 1;
	 public static final int ACCESSORIES003_ID = 2;
	 public static final int ACCESSORIES004_ID = 3;
	 public static final int ACCESSORIES005_ID = 4;
	 public static final int ACCESSORIES006_ID = 5;
	 public static final int ACCESSORIES007_ID = 6;
	 public static final int ACCESSORIES008_ID = 7;
	 public static final int ACCESSORIES009_ID = 8;
	 public static final int ACCESSORIES010_ID = 9;
}
