/* Stand-in for the AndEngine (GLES1) engine: how a text's lines are aligned. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
