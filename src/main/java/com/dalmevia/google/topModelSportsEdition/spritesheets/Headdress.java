/*
 * Eleven headdress region IDs, 0 to 10 with no gaps, while the numbers in the names are sparse:
 * HEADDRESS009 is 3 and HEADDRESS026 is 10.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Headdress {
	 public static final int HEADDRESS001_ID = 0;
	 public static final int HEADDRESS003_ID = 1;
	 public static final int HEADDRESS004_ID = 2;
	 public static final int HEADDRESS009_ID = 3;
	 public static final int HEADDRESS014_ID = 4;
	 public static final int HEADDRESS018_ID = 5;
	 public static final int HEADDRESS019_ID = 6;
	 public static final int HEADDRESS023_ID = 7;
	 public static final int HEADDRESS024_ID = 8;
	 public static final int HEADDRESS025_ID = 9;
	 public static final int HEADDRESS026_ID = 10;
}
