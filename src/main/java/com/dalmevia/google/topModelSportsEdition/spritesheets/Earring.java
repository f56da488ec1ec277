/*
 * Eighteen earring region IDs, 0 to 17 with no gaps, each EARRINGnnn equal to nnn minus 1.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Earring {
	 public static final int EARRING001_ID = 0;
	 public static final int EARRING002_ID = 1;
	 public static final int EARRING003_ID = 2;
	 public static final int EARRING004_ID = 3;
	 public static final int EARRING005_ID = 4;
	 public static final int EARRING006_ID = 5;
	 public static final int EARRING007_ID = 6;
	 public static final int EARRING008_ID = 7;
	 public static final int EARRING009_ID = 8;
	 public static final int EARRING010_ID = 9;
	 public static final int EARRING011_ID = 10;
	 /**
	  * EARRING012 here is 11. The daily bonus sheet has its own DAILYBONUS_EARRING012_ID with the
	  * value 3.
	  */
	 public static final int EARRING012_ID = 11;
	 public static final int EARRING013_ID = 12;
	 public static final int EARRING014_ID = 13;
	 public static final int EARRING015_ID = 14;
	 public static final int EARRING016_ID = 15;
	 public static final int EARRING017_ID = 16;
	 public static final int EARRING018_ID = 17;
}
