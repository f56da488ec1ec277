/*
 * Six eyelash region IDs, 0 to 5, each one less than its name number.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Eyelash {
	 public static final int EYELASH001_ID = 0;
	 public static final int EYELASH002_ID = 1;
	 public static final int EYELASH003_ID = 2;
	 public static final int EYELASH004_ID = 3;
	 public static final int EYELASH005_ID = 4;
	 public static final int EYELASH006_ID = 5;
}
