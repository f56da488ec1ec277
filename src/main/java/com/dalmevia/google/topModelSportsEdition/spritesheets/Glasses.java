/*
 * Five glasses region IDs, 0 to 4, each one less than its name number.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Glasses {
	 public static final int GLASSES001_ID = 0;
	 public static final int GLASSES002_ID = 1;
	 public static final int GLASSES003_ID = 2;
	 public static final int GLASSES004_ID = 3;
	 public static final int GLASSES005_ID = 4;
}
