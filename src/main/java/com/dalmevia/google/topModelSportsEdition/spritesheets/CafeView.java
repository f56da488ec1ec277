/*
 * Seven cafe view region IDs, 0 to 6 with no gaps, listed in alphabetical order of name.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface CafeView {
	 public static final int CAFE_BG_ID     	 = 0;
	 public static final int CAFE_MENU_BAR_ID    = 1; 
	 public static final int CAFE_MENU_BG_EN_ID  = 2;
	 public static final int COFFEE_ID  		 = 3;
	 public static final int EN_BAR_ID    		 = 4;
	 public static final int PASTA_ID 			 = 5;
	 public static final int SANDWICH_ID 		 = 6;
	 
}
