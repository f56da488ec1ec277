/*
 * Thirty-one outer dress region IDs, 0 to 30 with no gaps, so each DRESSOUTERnnn equals nnn minus
 * 1.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface DressOuter {
	 public static final int DRESSOUTER001_ID = 0;
	 public static final int DRESSOUTER002_ID = 1;
	 public static final int DRESSOUTER003_ID = 2;
	 public static final int DRESSOUTER004_ID = 3;
	 public static final int DRESSOUTER005_ID = 4;
	 public static final int DRESSOUTER006_ID = 5;
	 public static final int DRESSOUTER007_ID = 6;
	 public static final int DRESSOUTER008_ID = 7;
	 public static final int DRESSOUTER009_ID = 8;
	 public static final int DRESSOUTER010_ID = 9;
	 public static final int DRESSOUTER011_ID = 10;
	 public static final int DRESSOUTER012_ID = 11;
	 public static final int DRESSOUTER013_ID = 12;
	 public static final int DRESSOUTER014_ID = 13;
	 /**
	  * DRESSOUTER015 is 14, one less than its name number, like every entry in this list.
	  */
	 public static final int DRESSOUTER015_ID = 14;
	 public static final int DRESSOUTER016_ID = 15;
	 public static final int DRESSOUTER017_ID = 16;
	 public static final int DRESSOUTER018_ID = 17;
	 public static final int DRESSOUTER019_ID = 18;
	 public static final int DRESSOUTER020_ID = 19;
	 public static final int DRESSOUTER021_ID = 20;
	 public static final int DRESSOUTER022_ID = 21;
	 public static final int DRESSOUTER023_ID = 22;
	 public static final int DRESSOUTER024_ID = 23;
	 public static final int DRESSOUTER025_ID = 24;
	 public static final int DRESSOUTER026_ID = 25;
	 public static final int DRESSOUTER027_ID = 26;
	 public static final int DRESSOUTER028_ID = 27;
	 public static final int DRESSOUTER029_ID = 28;
	 public static final int DRESSOUTER030_ID = 29;
	 /**
	  * This is the highest ID, 30, so the next region would take 31.
	  */
	 public static final int DRESSOUTER031_ID = 30;
}
