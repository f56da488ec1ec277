/*
 * Fifty-three inner dress region IDs, 0 to 52 with no gaps, so each DRESSINNERnnn equals nnn minus
 * 1.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface DressInner {
	 /**
	  * The list starts at zero, so DRESSINNER001 is 0 rather than 1.
	  */
	 public static final int DRESSINNER001_ID = 0;
	 public static final int DRESSINNER002_ID = 1;
	 public static final int DRESSINNER003_ID = 2;
	 public static final int DRESSINNER004_ID = 3;
	 public static final int DRESSINNER005_ID = 4;
	 public static final int DRESSINNER006_ID = 5;
	 public static final int DRESSINNER007_ID = 6;
	 public static final int DRESSINNER008_ID = 7;
	 public static final int DRESSINNER009_ID = 8;
	 public static final int DRESSINNER010_ID = 9;
	 public static final int DRESSINNER011_ID = 10;
	 public static final int DRESSINNER012_ID = 11;
	 public static final int DRESSINNER013_ID = 12;
	 public static final int DRESSINNER014_ID = 13;
	 public static final int DRESSINNER015_ID = 14;
	 public static final int DRESSINNER016_ID = 15;
	 public static final int DRESSINNER017_ID = 16;
	 public static final int DRESSINNER018_ID = 17;
	 public static final int DRESSINNER019_ID = 18;
	 public static final int DRESSINNER020_ID = 19;
	 public static final int DRESSINNER021_ID = 20;
	 public static final int DRESSINNER022_ID = 21;
	 public static final int DRESSINNER023_ID = 22;
	 public static final int DRESSINNER024_ID = 23;
	 public static final int DRESSINNER025_ID = 24;
	 /**
	  * Halfway through, the minus-one rule still holds: DRESSINNER026 is 25.
	  */
	 public static final int DRESSINNER026_ID = 25;
	 public static final int DRESSINNER027_ID = 26;
	 public static final int DRESSINNER028_ID = 27;
	 public static final int DRESSINNER029_ID = 28;
	 public static final int DRESSINNER030_ID = 29;
	 public static final int DRESSINNER031_ID = 30;
	 public static final int DRESSINNER032_ID = 31;
	 public static final int DRESSINNER033_ID = 32;
	 public static final int DRESSINNER034_ID = 33;
	 public static final int DRESSINNER035_ID = 34;
	 public static final int DRESSINNER036_ID = 35;
	 public static final int DRESSINNER037_ID = 36;
	 public static final int DRESSINNER038_ID = 37;
	 public static final int DRESSINNER039_ID = 38;
	 public static final int DRESSINNER040_ID = 39;
	 public static final int DRESSINNER041_ID = 40;
	 public static final int DRESSINNER042_ID = 41;
	 public static final int DRESSINNER043_ID = 42;
	 public static final int DRESSINNER044_ID = 43;
	 public static final int DRESSINNER045_ID = 44;
	 public static final int DRESSINNER046_ID = 45;
	 public static final int DRESSINNER047_ID = 46;
	 public static final int DRESSINNER048_ID = 47;
	 public static final int DRESSINNER049_ID = 48;
	 public static final int DRESSINNER050_ID = 49;
	 public static final int DRESSINNER051_ID = 50;
	 public static final int DRESSINNER052_ID = 51;
	 /**
	  * This is the highest ID, 52, so a new entry would take 53 and make fifty-four IDs in all.
	  */
	 public static final int DRESSINNER053_ID = 52;
}
