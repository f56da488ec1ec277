/*
 * Holds the game's static tables: camera size, item groups with their catalogues and drawing
 * order, default items, shop category subsets, quests, level thresholds and bonuses, and level
 * names. Each ITEMGROUPS constant binds a group id to its ItemDatabaseConfig array. The int arrays
 * here hold those ids, so group ids index DEFAULTITEMS and appear in ITEMSORDER and the category
 * lists. Loading the class runs initializers that touch ITEMGROUPS, and through it
 * ItemDatabaseConfig, and that read strings through Globals.TopModelActivity. The static helpers
 * answer lookups against these tables and map a price to experience points.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

import android.graphics.Point;

import com.dalmevia.google.topModelSportsEdition.R;

public class Configuration {
	
	/* camera settings */
	public static final int CAMERA_WIDTH = 320;
	/**
	 * Final ints with constant initializers are compile-time constants inlined at their use sites,
	 * so reading them does not run the class initializer that reads through
	 * Globals.TopModelActivity.
	 */
	public static final int CAMERA_HEIGHT = 480;
	
	public static final int ITEMGROUPSSIZE = 18;
	
	public static final int FACEMASKTIMER = 10*60; //600
	public static final int FACEMASKEXPIRYTIME = 5*60;//300
	
	public static final int TOTALJOBS = 7;
	
	/* item group ids in drawing order */
	public static final int[] ITEMSORDER = new int[]{
		ITEMGROUPS.BASE.mId,
		ITEMGROUPS.ROUGE.mId,
		ITEMGROUPS.EYESHADOW.mId,
		ITEMGROUPS.EYELASH.mId,	
		ITEMGROUPS.EYEBALL.mId,
		ITEMGROUPS.LIPSTICK.mId,
		ITEMGROUPS.DRESSINNER.mId,
		ITEMGROUPS.TUZKIDRESSINNER.mId,
		ITEMGROUPS.DRESSOUTER.mId,
		ITEMGROUPS.TUZKIDRESSOUTER.mId,
		ITEMGROUPS.NECKLACE.mId,
		ITEMGROUPS.ACCESSORIES.mId,
		ITEMGROUPS.HAIR.mId,
		ITEMGROUPS.EARRING.mId,
		ITEMGROUPS.GLASSES.mId, 
		ITEMGROUPS.HEADDRESS.mId,
		ITEMGROUPS.HAT.mId,
		ITEMGROUPS.TUZKIHAT.mId,
		ITEMGROUPS.WIGCOLOR.mId,
		ITEMGROUPS.PAINT.mId,
		ITEMGROUPS.DRESS.mId
	};
	
	/* default item per group id, -1 for none */
	public static final int[] DEFAULTITEMS = new int[]{
		2,		//base
		-1,		//rouge
		-1,		//eyeshadow
		-1,		//eyelash
		2,		//eyeball
		-1,		//lipstick
		0,		//hair
		-1,		//glasses
		-1,		//wigcolor
		-1,		//headdress
		-1,		//necklace
		-1,		//earring
		-1,		//paint
		-1,		//dress
		-1,		//dressouter
		18,		//dressinner
		-1,		//hat
		-1,		//accessories
		-1,		//tuzkidressinner
		-1,		//tuzkidressouter
		-1		//tuzkihat
	};
	
	/**
	 * Ids run 0 to 20 in declaration order, matching ordinal(), and DEFAULTITEMS is laid out in
	 * that same id order. Each constant stores the length of its config array as mSize, read once
	 * when the enum loads. Groups whose arrays are empty (WIGCOLOR, HEADDRESS, PAINT, DRESS and
	 * the three Tuzki groups) get size 0.
	 */
	public enum ITEMGROUPS {
	    BASE			("Base",				0, ItemDatabaseConfig.BASECONFIG.length,			false,		ItemDatabaseConfig.BASECONFIG),
	    ROUGE			("Rouge",              	1, ItemDatabaseConfig.ROUGECONFIG.length,          	true,   	ItemDatabaseConfig.ROUGECONFIG),
	    EYESHADOW		("Eyeshadow",        	2, ItemDatabaseConfig.EYESHADOWCONFIG.length,      	true,   	ItemDatabaseConfig.EYESHADOWCONFIG),
	    EYELASH			("Eyelash",				3, ItemDatabaseConfig.EYELASHCONFIG.length,			true,		ItemDatabaseConfig.EYELASHCONFIG),
	    EYEBALL			("Eyeball",				4, ItemDatabaseConfig.EYEBALLCONFIG.length,			false,		ItemDatabaseConfig.EYEBALLCONFIG),
	    LIPSTICK		("Lipstick",         	5, ItemDatabaseConfig.LIPSTICKCONFIG.length,       	true,   	ItemDatabaseConfig.LIPSTICKCONFIG),
	    /**
	     * HAIRCONFIG skips some item ids, so mSize here is 27 entries while the highest item id is
	     * 30; mSize counts entries, not the id range.
	     */
	    HAIR			("Hair",             	6, ItemDatabaseConfig.HAIRCONFIG.length,           	false,   	ItemDatabaseConfig.HAIRCONFIG),
	    GLASSES			("Glasses",          	7, ItemDatabaseConfig.GLASSESCONFIG.length,        	true,   	ItemDatabaseConfig.GLASSESCONFIG),
	    WIGCOLOR		("Wigcolor",         	8, ItemDatabaseConfig.WIGCONFIG.length,            	true,   	ItemDatabaseConfig.WIGCONFIG),
	    HEADDRESS		("Headdress",			9, ItemDatabaseConfig.HEADDRESSCONFIG.length,       true,   	ItemDatabaseConfig.HEADDRESSCONFIG),
	    NECKLACE		("Necklace",         	10,ItemDatabaseConfig.NECKLACECONFIG.length,		true,   	ItemDatabaseConfig.NECKLACECONFIG),
	    EARRING			("Earring",          	11,ItemDatabaseConfig.EARRINGCONFIG.length,        	true,   	ItemDatabaseConfig.EARRINGCONFIG),
	    PAINT			("Paint",        		12,ItemDatabaseConfig.PAINTCONFIG.length,			true,		ItemDatabaseConfig.PAINTCONFIG),
	    DRESS			("Dress",				13,ItemDatabaseConfig.DRESSCONFIG.length,			true,		ItemDatabaseConfig.DRESSCONFIG),
	    DRESSOUTER		("DressOuter",			14,ItemDatabaseConfig.DRESSOUTERCONFIG.length,      true,   	ItemDatabaseConfig.DRESSOUTERCONFIG),
	    DRESSINNER		("DressInner",			15,ItemDatabaseConfig.DRESSINNERCONFIG.length,    	false,   	ItemDatabaseConfig.DRESSINNERCONFIG),
	    HAT				("Hat",					16,ItemDatabaseConfig.HATCONFIG.length,				true,		ItemDatabaseConfig.HATCONFIG),
	    ACCESSORIES		("Accessories",			17,ItemDatabaseConfig.ACCESSCONFIG.length, 			true,   	ItemDatabaseConfig.ACCESSCONFIG),
	    TUZKIDRESSINNER	("TuzkiDressInner",		18,ItemDatabaseConfig.TUZKIDRESSINNERCONFIG.length,	true,		ItemDatabaseConfig.TUZKIDRESSINNERCONFIG),
	    TUZKIDRESSOUTER	("TuzkiDressOuter",		19,ItemDatabaseConfig.TUZKIDRESSOUTERCONFIG.length,	true,		ItemDatabaseConfig.TUZKIDRESSOUTERCONFIG),
	    TUZKIHAT		("TuzkiHat",			20,ItemDatabaseConfig.TUZKIHATCONFIG.length,		true,		ItemDatabaseConfig.TUZKIHATCONFIG);
	    
	    public int mId;
	    public String mName;
	    public int mSize;
	    /**
	     * Only BASE, EYEBALL, HAIR and DRESSINNER pass false here, and those are also the only
	     * groups given a non-negative entry in DEFAULTITEMS.
	     */
	    public boolean mCanBeNone;
	    /**
	     * Holds the ItemDatabaseConfig array itself, not a copy, so changes to its ItemProps show
	     * through both.
	     */
	    public ItemProps[] mItemPropsList;

	    ITEMGROUPS(String pName, int pId, int pSize, boolean pCanBeNone, ItemProps[] pItemPropsList){
	        this.mName = pName;
	        this.mId = pId;
	        this.mSize = pSize;
	        this.mCanBeNone = pCanBeNone;
	        this.mItemPropsList = pItemPropsList;
	    }
	}
	
	/**
	 * Subsets of group ids, one per shop category. WIGCOLOR, HEADDRESS, PAINT and DRESS appear in
	 * none of them, and HAT sits under JEWELITEMS.
	 */
	public static final int[] BEAUTYITEMS = new int[]{
		ITEMGROUPS.BASE.mId,
		ITEMGROUPS.ROUGE.mId,
		ITEMGROUPS.EYESHADOW.mId,
		ITEMGROUPS.EYELASH.mId,
		ITEMGROUPS.EYEBALL.mId,
		ITEMGROUPS.LIPSTICK.mId
	};
	
	public static final int[] JEWELITEMS = new int[]{
		ITEMGROUPS.NECKLACE.mId,
		ITEMGROUPS.EARRING.mId,
		ITEMGROUPS.HAT.mId
	};
	
	public static final int[] SALONITEMS = new int[]{
		ITEMGROUPS.HAIR.mId
	};
	
	public static final int[] FASHIONITEMS = new int[]{
		ITEMGROUPS.DRESSINNER.mId,
		ITEMGROUPS.DRESSOUTER.mId,
		ITEMGROUPS.ACCESSORIES.mId,
		ITEMGROUPS.GLASSES.mId
	};
	
	public static final int[] TUZKIITEMS = new int[]{
		ITEMGROUPS.TUZKIDRESSINNER.mId,
		ITEMGROUPS.TUZKIDRESSOUTER.mId,
		ITEMGROUPS.TUZKIHAT.mId
	};
	
	/**
	 * Each Point pairs a group id in x with an item id in y. This list and the two below are
	 * empty, so isSale, isNew and isEyeshadowBox return false for every input.
	 */
	public static final Point[] SALELIST = new Point[] {
	};    

	public static final Point[] NEWLIST = new Point[] {
	};  
	
	public static final Point[] EYESHADOWBOX = new Point[] {
	};

	/* Quest Data */
	public static final QuestItem[] QUESTDATA = new QuestItem[] {
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest0text), 20, 3),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest1text), 20, 1),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest2text), 20, 1),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest3text), 20, 5),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest4text), 50, 5),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest5text), 50, 5),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest6text), 50, 3),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest7text), 100, 10),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest8text), 100, 20),
		new QuestItem(Globals.TopModelActivity.getResources().getString(R.string.quest9text), 200, 1)
	};
	
	/**
	 * LEVELEXPS and LEVELBONUS are parallel eight-entry arrays rising from 0 and both ending in
	 * 999999999, larger than every other entry. Neither field is final, so either array can be
	 * reassigned at runtime.
	 */
	public static int[] LEVELEXPS = new int[] {
		0, 100, 1000, 3000, 6000, 10000, 15000, 999999999
	};
	public static int[] LEVELBONUS = new int[] {
		0, 50, 100, 150, 200, 250, 300, 999999999
	};
	
	/**
	 * Linear scan that returns on the first Point whose x equals the group id and whose y equals
	 * the item id.
	 */
	public static boolean isSale(int pCatagoryId, int pItemId) {
		for(int i =0; i < SALELIST.length; i++) {
			if (pCatagoryId == SALELIST[i].x && pItemId == SALELIST[i].y)
				return true;
		}
		return false;
	}
	
	public static boolean isNew(int pCatagoryId, int pItemId) {
		for(int i =0; i < NEWLIST.length; i++) {
			if (pCatagoryId == NEWLIST[i].x && pItemId == NEWLIST[i].y)
				return true;
		}
		return false;
	}
	
	public static boolean isEyeshadowBox(int pCatagoryId, int pItemId) {
		for(int i =0; i < EYESHADOWBOX.length; i++) {
			if (pCatagoryId == EYESHADOWBOX[i].x && pItemId == EYESHADOWBOX[i].y)
				return true;
		}
		return false;
	}
	
	/**
	 * Buckets a price into experience: up to 100 gives 25, 101 to 200 gives 50, 201 to 300 gives
	 * 75, 301 to 400 gives 100, and above 400 gives 150. The bounds cover every int, with zero and
	 * negatives falling into the first bucket, so the initial 0 is never returned. For example, a
	 * 250-priced hair item yields 75, and the 25-priced lipsticks yield 25.
	 */
	public static int priceToExp(int pPrice) {
		int exp = 0;
		
		if (pPrice <= 100)
			exp = 25;
		if (pPrice >= 101 && pPrice <= 200)
			exp = 50;
		if (pPrice >= 201 && pPrice <= 300)
			exp = 75;
		if (pPrice >= 301 && pPrice <= 400)
			exp = 100;
		if (pPrice > 400)
			exp = 150;
		
		return exp;
	}
	
	public static int[] EXPSPOPUPRATE = new int[] {
		4000, 8000, 12000
	};
	
	/**
	 * Built from string resources when the class loads, like QUESTDATA. If
	 * Globals.TopModelActivity is null at that moment, the dereference throws and the class fails
	 * to initialise.
	 */
	public static final String[] LEVELNAMES = new String[] {
		Globals.TopModelActivity.getResources().getString(R.string.beautyblogger),
		Globals.TopModelActivity.getResources().getString(R.string.boothbabe),
		Globals.TopModelActivity.getResources().getString(R.string.antmwinner),
		Globals.TopModelActivity.getResources().getString(R.string.covergirl),
		Globals.TopModelActivity.getResources().getString(R.string.runwayqueen),
		Globals.TopModelActivity.getResources().getString(R.string.fashionicon),
		Globals.TopModelActivity.getResources().getString(R.string.movieactress)
	};

}
