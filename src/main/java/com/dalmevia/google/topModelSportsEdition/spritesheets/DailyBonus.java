/*
 * Nine daily bonus region IDs from 0 to 8, in alphabetical order of name. Numbers inside names
 * such as ACCESSORIES009 are not the values here.
 */
package com.dalmevia.google.topModelSportsEdition.spritesheets;

public interface DailyBonus {

    public static final int ARROWV_ID = 0;
    public static final int DAILYBONUS_ACCESSORIES009_ID = 1;
    public static final int DAILYBONUS_COINS_ID = 2;
    public static final int DAILYBONUS_EARRING012_ID = 3;
    public static final int DAILYBONUS_GLASSES002_ID = 4;
    public static final int DAILYBONUS_HAT013_ID = 5;
    public static final int DAILYBONUS_LOCK_ID = 6;
    public static final int DAILYBONUS_OK_ID = 7;
    public static final int DAILYBONUS_PANEL_ID = 8;

}
