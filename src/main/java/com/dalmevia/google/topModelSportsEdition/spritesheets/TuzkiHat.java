/*
 * Gives five int constants the values 0 through 4, each one being its name's numeric suffix minus
 * 1.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface TuzkiHat {
	public static final int TUZKIHAT001_ID = 0;
	public static final int TUZKIHAT002_ID = 1;
	public static final int TUZKIHAT003_ID = 2;
	public static final int TUZKIHAT004_ID = 3;
	public static final int TUZKIHAT005_ID = 4;
}
