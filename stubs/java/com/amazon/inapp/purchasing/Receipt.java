/*
 * Part of the stand-in for the Amazon in-app purchasing SDK (v1 API); billing is not rebuilt.
 */
package com.amazon.inapp.purchasing;

public class Receipt {
	private final String sku;
	private final Item.ItemType itemType;

	public Receipt(String sku, Item.ItemType itemType) {
		this.sku = sku;
		this.itemType = itemType;
	}

	public String getSku() {
		return sku;
	}

	public Item.ItemType getItemType() {
		return itemType;
	}

	public String getSubscriptionPeriod() {
		return null;
	}
}
