/*
 * Mutable holder for one catalogue entry: item id, price and level lock, all public fields.
 */
package com.dalmevia.google.topModelSportsEdition.mainconfig;

public class ItemProps {
	
	public int itemId;
	public int price;
	public int levelLocked;
	
	public ItemProps(int pItemId, int pPrice, int pLevelLocked) {
		this.itemId = pItemId;
		this.price = pPrice;
		this.levelLocked = pLevelLocked;
	}

}
