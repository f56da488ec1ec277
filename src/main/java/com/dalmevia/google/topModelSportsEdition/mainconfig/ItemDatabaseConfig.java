/*
 * Per-group item catalogues: each array lists ItemProps of item id, price and level lock, and
 * Configuration.ITEMGROUPS wraps each array and takes its length as the group size. Item ids
 * usually equal the array index, but HAIRCONFIG skips ids, so indexing and searching by itemId
 * give different entries there. Several arrays are empty, giving their groups size zero. The
 * trailing int arrays hold plain item ids, and DAILYBONUSITEMS lists four more ItemProps.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

public class ItemDatabaseConfig {
	
	/* each entry: item id, price, level locked */
	public static final ItemProps[] BASECONFIG = new ItemProps[] {
		new ItemProps(0,50,1),
		new ItemProps(1,50,1),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1)
	};
	
	/**
	 * Ids run 0 to 17, each at the index equal to its id; ids 0 to 5 cost 50 at level 1 or 2, and
	 * the rest cost 100 at level 3.
	 */
	public static final ItemProps[] ROUGECONFIG = new ItemProps[] {
		new ItemProps(0,50,1),
		new ItemProps(1,50,2),
		new ItemProps(2,50,1),
		new ItemProps(3,50,1),
		new ItemProps(4,50,2),
		new ItemProps(5,50,1),
		new ItemProps(6,100,3),
		new ItemProps(7,100, 3),
		new ItemProps(8,100, 3),
		new ItemProps(9,100,3),
		new ItemProps(10,100,3),
		new ItemProps(11,100,3),
		new ItemProps(12,100,3),
		new ItemProps(13,100,3),
		new ItemProps(14,100,3),
		new ItemProps(15,100,3),
		new ItemProps(16,100,3),
		new ItemProps(17,100,3)
	};
	
	/**
	 * Price order differs from id order: ids 7 to 9 cost 50 at level 3, while ids 0, 1 and 6 cost
	 * 150 at level 5.
	 */
	public static final ItemProps[] EYESHADOWCONFIG = new ItemProps[] {
		new ItemProps(0,150,5),
		new ItemProps(1,150,5),
		new ItemProps(2,100,4),
		new ItemProps(3,100,4),
		new ItemProps(4,100,4),
		new ItemProps(5,100,4),
		new ItemProps(6,150,5),
		new ItemProps(7,50,3),
		new ItemProps(8,50,3),
		new ItemProps(9,50,3)
	};
	
	/**
	 * The two 200-priced items need levels 6 and 7, and Configuration.priceToExp maps 200 to 50
	 * experience.
	 */
	public static final ItemProps[] EYELASHCONFIG = new ItemProps[] {
		new ItemProps(0,100,2),
		new ItemProps(1,200, 7),
		new ItemProps(2,150,3),
		new ItemProps(3,150, 5),
		new ItemProps(4,100, 2),
		new ItemProps(5,200, 6)
	};
	
	/**
	 * Configuration.DEFAULTITEMS picks item 2 for eyeball, found at index 2 with price 50 and
	 * level 3.
	 */
	public static final ItemProps[] EYEBALLCONFIG = new ItemProps[] {
		new ItemProps(0,50,4),
		new ItemProps(1,50,3),
		new ItemProps(2,50,3),
		new ItemProps(3,50,3),
		new ItemProps(4,50,2),
		new ItemProps(5,50,2),
		new ItemProps(6,50,2)
	};
	
	public static final ItemProps[] LIPSTICKCONFIG = new ItemProps[] {
		new ItemProps(0,25,1),
		new ItemProps(1,25,1),
		new ItemProps(2,25,1),
		new ItemProps(3,25,1),
		new ItemProps(4,25,1)
	};
	
	/**
	 * Ids 9, 13, 14 and 20 are absent, so from index 9 on the position no longer equals the id:
	 * index 9 holds id 10, and the last index, 26, holds id 30. Item 0 at index 0 is the hair
	 * default in DEFAULTITEMS.
	 */
	public static final ItemProps[] HAIRCONFIG = new ItemProps[] {
		new ItemProps(0,150,3),
		new ItemProps(1, 100,2),
		new ItemProps(2, 150,4),
		new ItemProps(3, 150,4),
		new ItemProps(4, 150,4),
		new ItemProps(5,150,5),
		new ItemProps(6, 200,5),
		new ItemProps(7, 200,5),
		new ItemProps(8, 250,7),
		new ItemProps(10, 50,1),
		new ItemProps(11, 100,3),
		new ItemProps(12, 150,2),
		new ItemProps(15, 100,2),
		new ItemProps(16, 100,3),
		new ItemProps(17, 150,3),
		new ItemProps(18, 150,4),
		new ItemProps(19, 150,4),
		new ItemProps(21,150,3),
		new ItemProps(22, 250,7),
		new ItemProps(23, 150,4),
		new ItemProps(24, 250,6),
		new ItemProps(25, 250,6),
		new ItemProps(26, 150,5),
		new ItemProps(27, 150,4),
		new ItemProps(28, 200,5),
		new ItemProps(29, 200,5),
		new ItemProps(30, 200,5)
	};
	
	public static final ItemProps[] GLASSESCONFIG = new ItemProps[] {
		new ItemProps(0,50,2),
		new ItemProps(1,50,1),
		new ItemProps(2,25,1),
		new ItemProps(3,100,1),
		new ItemProps(4,50,1)
	};
	
	/**
	 * Empty arrays like this one give their group an mSize of 0, and any index into them throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final ItemProps[] WIGCONFIG = new ItemProps[] {
		
	};
	
	public static final ItemProps[] HEADDRESSCONFIG = new ItemProps[] {
		
	};
	
	public static final ItemProps[] NECKLACECONFIG = new ItemProps[] {
		new ItemProps(0,200,7),
		new ItemProps(1,100,4),
		new ItemProps(2,150,5),
		new ItemProps(3,50,1),
		new ItemProps(4,100,2),
		new ItemProps(5,50,1),
		new ItemProps(6, 150,3),
		new ItemProps(7, 25,1),
		new ItemProps(8, 50,1),
		new ItemProps(9, 100,2)
	};
	
	public static final ItemProps[] EARRINGCONFIG = new ItemProps[] {
		new ItemProps(0,50,2),
		new ItemProps(1,150,5),
		new ItemProps(2,50,2),
		new ItemProps(3,100,3),
		new ItemProps(4,100,4),
		new ItemProps(5,50,1),
		new ItemProps(6,25,1),
		new ItemProps(7,25,2),
		new ItemProps(8,50,2),
		new ItemProps(9,50,1),
		new ItemProps(10,25,1),
		new ItemProps(11,50,1),
		new ItemProps(12,150,1),
		new ItemProps(13,150,1),
		new ItemProps(14,50,1),
		new ItemProps(15,50,5),
		new ItemProps(16,150,3),
		new ItemProps(17,50,1)
	};
	
	public static final ItemProps[] PAINTCONFIG = new ItemProps[] {
		
	};
	
	public static final ItemProps[] DRESSCONFIG = new ItemProps[] {
		
	};
	
	/**
	 * Ids 0 to 30, each at the index equal to its id, with prices of 100, 150 or 200 and levels 1
	 * to 7.
	 */
	public static final ItemProps[] DRESSOUTERCONFIG = new ItemProps[] {
		new ItemProps(0,150, 4),
		new ItemProps(1,150,6),
		new ItemProps(2,100,3),
		new ItemProps(3,150,1),
		new ItemProps(4,200,2),
		new ItemProps(5,150,1),
		new ItemProps(6,200,3),
		new ItemProps(7,150,3),
		new ItemProps(8,100,2),
		new ItemProps(9,200,5),
		new ItemProps(10,150,4),
		new ItemProps(11,150,3),
		new ItemProps(12,150,5),
		new ItemProps(13,100,2),
		new ItemProps(14,100,3),
		new ItemProps(15,100,2),
		new ItemProps(16,150,5),
		new ItemProps(17,200, 5),
		new ItemProps(18,200, 7),
		new ItemProps(19,150,1),
		new ItemProps(20,100,5),
		new ItemProps(21,150,1),
		new ItemProps(22,150,2),
		new ItemProps(23,150,2),
		new ItemProps(24,150,2),
		new ItemProps(25,150,2),
		new ItemProps(26,150,2),
		new ItemProps(27,150,2),
		new ItemProps(28,150,2),
		new ItemProps(29,200, 6),
		new ItemProps(30,150,4)
	};
	
	/**
	 * Ids 0 to 52, each at the index equal to its id; DEFAULTITEMS selects item 18 here, priced
	 * 100 at level 3.
	 */
	public static final ItemProps[] DRESSINNERCONFIG = new ItemProps[] {
		new ItemProps(0,100, 3),
		new ItemProps(1,50, 1),
		new ItemProps(2,100, 1),
		new ItemProps(3,100, 5),
		new ItemProps(4,150,2),
		new ItemProps(5,100, 1),
		new ItemProps(6,150,2),
		new ItemProps(7,150, 2),
		new ItemProps(8,150,2),
		new ItemProps(9,150,2),
		new ItemProps(10,150, 2),
		new ItemProps(11,100, 1),
		new ItemProps(12,200, 3),
		new ItemProps(13,150, 2),
		new ItemProps(14, 100,2),
		new ItemProps(15,100, 3),
		new ItemProps(16,100,2),
		new ItemProps(17,100,3),
		new ItemProps(18,100, 3),
		new ItemProps(19,150, 4),
		new ItemProps(20,100,3),
		new ItemProps(21,150,3),
		new ItemProps(22,150,2),
		new ItemProps(23,100, 3),
		new ItemProps(24,150, 4),
		new ItemProps(25,50, 1),
		new ItemProps(26,50, 2),
		new ItemProps(27,150, 3),
		new ItemProps(28,200,6),
		new ItemProps(29,150, 4),
		new ItemProps(30,50, 2),
		new ItemProps(31,50, 3),
		new ItemProps(32,100, 2),
		new ItemProps(33,100, 2),
		new ItemProps(34,150, 5),
		new ItemProps(35,100, 2),
		new ItemProps(36,100, 2),
		new ItemProps(37,100,7),
		new ItemProps(38,100, 4),
		new ItemProps(39,100,5),
		new ItemProps(40,100, 3),
		new ItemProps(41,100, 3),
		new ItemProps(42,50,2),
		new ItemProps(43,200,7),
		new ItemProps(44,200,6),
		new ItemProps(45,150,3),
		new ItemProps(46,150,3),
		new ItemProps(47,100,2),
		new ItemProps(48,100,2),
		new ItemProps(49,100,3),
		new ItemProps(50,50, 2),
		new ItemProps(51,50, 1),
		new ItemProps(52,100, 1)
	};
	
	/**
	 * Ids 0 to 12; Configuration.JEWELITEMS groups HAT with necklace and earring rather than with
	 * the fashion groups.
	 */
	public static final ItemProps[] HATCONFIG = new ItemProps[] {
		new ItemProps(0,100,2),
		new ItemProps(1,100,1),
		new ItemProps(2,150,2),
		new ItemProps(3,50,1),
		new ItemProps(4,100,2),
		new ItemProps(5, 100,2),
		new ItemProps(6,100,3),
		new ItemProps(7,100, 4),
		new ItemProps(8,150, 6),
		new ItemProps(9,150, 6),
		new ItemProps(10,150, 7),
		new ItemProps(11,150,6),
		new ItemProps(12, 150, 5)
	};
	
	public static final ItemProps[] ACCESSCONFIG = new ItemProps[] {
		new ItemProps(0,50, 1),
		new ItemProps(1,50,1),
		new ItemProps(2,50, 1),
		new ItemProps(3,50,1),
		new ItemProps(4,50,3),
		new ItemProps(5,50,1),
		new ItemProps(6,150, 3),
		new ItemProps(7,50,1),
		new ItemProps(8,50,1),
		new ItemProps(9,100, 3)
	};
	
	public static final ItemProps[] TUZKIDRESSINNERCONFIG = new ItemProps[] {
		
	};
	
	public static final ItemProps[] TUZKIDRESSOUTERCONFIG = new ItemProps[] {
		
	};
	
	public static final ItemProps[] TUZKIHATCONFIG = new ItemProps[] {
	};
	
	/**
	 * Plain item-id lists rather than ItemProps; both arm lists are empty, so a membership check
	 * against either finds nothing.
	 */
	public static final int[] OUTERWITHINNERARMS = new int[] {
	};
	
	public static final int[] TUZKIOUTERWITHINNERARMS = new int[] {
	};
	
	/**
	 * Hair item ids, not indices: each id exists in HAIRCONFIG, but because of the skipped ids, 12
	 * sits at index 11 and 28 at index 24.
	 */
	public static final int[] SMALLERHAIRS = new int[] {
		2,
		12,
		16,
		18,
		19,
		26,
		28
	};
	
	/**
	 * Four entries in the same item id, price and level form; no entry records which group it
	 * belongs to.
	 */
	public static final ItemProps[] DAILYBONUSITEMS = new ItemProps[] {
		new ItemProps(11,50, 1),
		new ItemProps(8,50,1),
		new ItemProps(1,50,1),
		new ItemProps(12,150, 5)
	};
	
}
