/*
 * Nine eyeball region IDs, 0 to 8 with no gaps, each one less than its name number.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface Eyeball {
	 public static final int EYEBALL001_ID = 0;
	 public static final int EYEBALL002_ID = 1;
	 public static final int EYEBALL003_ID = 2;
	 public static final int EYEBALL004_ID = 3;
	 public static final int EYEBALL005_ID = 4;
	 public static final int EYEBALL006_ID = 5;
	 public static final int EYEBALL007_ID = 6;
	 public static final int EYEBALL008_ID = 7;
	 public static final int EYEBALL009_ID = 8;
}
