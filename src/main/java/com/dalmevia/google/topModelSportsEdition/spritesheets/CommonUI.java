/*
 * Integer IDs for shared UI regions, 0 to 72 without gaps. The popups pass them to
 * Globals.commonUI.get to fetch textures such as the popup bling and gloss, the lock, and the
 * close and yes buttons. After the first five entries, the names follow alphabetical order.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface CommonUI {
	 public static final int BAR2_ID = 0;
	 public static final int BAR3_ID = 1;
	 public static final int BLANKLARGE_ID = 2;
	 /**
	  * RequiredLevelMenu stretches this region and POPUP_GLOSS_ID to 240 by 209 to fill its inner
	  * panel.
	  */
	 public static final int POPUP_BLING_ID = 3;
	 public static final int POPUP_GLOSS_ID = 4;
	 public static final int ADDCOIN2_ID = 5;
	 public static final int AGENT_ID = 6;
	 public static final int AGENT_NEXT_ID = 7;
	 public static final int AGENT_OK_ID = 8;
	 public static final int ARROWLR_ID = 9;
	 public static final int BACK_ID = 10;
	 public static final int BOTTOM_ID = 11;
	 /**
	  * BOTTOM_ICON_01 to _18 run from 12 to 29, and HL_BOTTOM_ICON_01 to _18 run from 35 to 52.
	  * Each HL ID is therefore its plain ID plus 23, e.g. 12 + 23 = 35.
	  */
	 public static final int BOTTOM_ICON_01_ID = 12;
	 public static final int BOTTOM_ICON_02_ID = 13;
	 public static final int BOTTOM_ICON_03_ID = 14;
	 public static final int BOTTOM_ICON_04_ID = 15;
	 public static final int BOTTOM_ICON_05_ID = 16;
	 public static final int BOTTOM_ICON_06_ID = 17;
	 public static final int BOTTOM_ICON_07_ID = 18;
	 public static final int BOTTOM_ICON_08_ID = 19;
	 public static final int BOTTOM_ICON_09_ID = 20;
	 public static final int BOTTOM_ICON_10_ID = 21;
	 public static final int BOTTOM_ICON_11_ID = 22;
	 public static final int BOTTOM_ICON_12_ID = 23;
	 public static final int BOTTOM_ICON_13_ID = 24;
	 public static final int BOTTOM_ICON_14_ID = 25;
	 public static final int BOTTOM_ICON_15_ID = 26;
	 public static final int BOTTOM_ICON_16_ID = 27;
	 public static final int BOTTOM_ICON_17_ID = 28;
	 public static final int BOTTOM_ICON_18_ID = 29;
	 public static final int BOTTOM_TOOLBAR_BG_ID = 30;
	 public static final int BUY_ID = 31;
	 public static final int DONE_ID = 32;
	 public static final int EN_ID = 33;
	 public static final int HINT_ARROW_ID = 34;
	 public static final int HL_BOTTOM_ICON_01_ID = 35;
	 public static final int HL_BOTTOM_ICON_02_ID = 36;
	 public static final int HL_BOTTOM_ICON_03_ID = 37;
	 public static final int HL_BOTTOM_ICON_04_ID = 38;
	 public static final int HL_BOTTOM_ICON_05_ID = 39;
	 public static final int HL_BOTTOM_ICON_06_ID = 40;
	 public static final int HL_BOTTOM_ICON_07_ID = 41;
	 public static final int HL_BOTTOM_ICON_08_ID = 42;
	 public static final int HL_BOTTOM_ICON_09_ID = 43;
	 public static final int HL_BOTTOM_ICON_10_ID = 44;
	 public static final int HL_BOTTOM_ICON_11_ID = 45;
	 public static final int HL_BOTTOM_ICON_12_ID = 46;
	 public static final int HL_BOTTOM_ICON_13_ID = 47;
	 public static final int HL_BOTTOM_ICON_14_ID = 48;
	 public static final int HL_BOTTOM_ICON_15_ID = 49;
	 public static final int HL_BOTTOM_ICON_16_ID = 50;
	 public static final int HL_BOTTOM_ICON_17_ID = 51;
	 /**
	  * The last highlighted ID, 52, is BOTTOM_ICON_18's 29 plus 23.
	  */
	 public static final int HL_BOTTOM_ICON_18_ID = 52;
	 public static final int INFORMATION_EN_ID = 53;
	 public static final int JOB_BG01B_ID = 54;
	 /**
	  * RequiredLevelMenu draws this at 70 percent scale as the icon on its job button.
	  */
	 public static final int JOB_EN_ID = 55;
	 public static final int JOB_PIC_ID = 56;
	 public static final int L_SIDE_BAR_02_ID = 57;
	 public static final int L_SIDE_BAR_03_ID = 58;
	 public static final int L_SIDE_BAR_04_ID = 59;
	 public static final int L_SIDE_BAR_05_ID = 60;
	 public static final int LINE_ID = 61;
	 /**
	  * Drawn at (90, 30) in RequiredLevelMenu, with the "Lv" level label attached as a child.
	  */
	 public static final int LOCK2_ID = 62;
	 public static final int MAKEUP_BOTTOM1_ID = 63;
	 public static final int NOITEM_ID = 64;
	 public static final int OUT_ID = 65;
	 /**
	  * RequiredLevelMenu builds its cancel menu item from this region and forces it to 29 by 29.
	  */
	 public static final int POPUPCLOSE_ID = 66;
	 public static final int PRICE_ID = 67;
	 public static final int PRICE2_ID = 68;
	 /**
	  * Used as the background of RequiredLevelMenu's job button, placed at (100, 260).
	  */
	 public static final int SAVE_BOTTOM_ID = 69;
	 public static final int SHOP_BT_NO_ID = 70;
	 /**
	  * WinLuckyDrawPopUp builds its check button, which awards the gold, from this region.
	  */
	 public static final int SHOP_BT_YES_ID = 71;
	 /**
	  * This is the highest ID, so the next region added would take 73.
	  */
	 public static final int TOP_ID = 72;
}
