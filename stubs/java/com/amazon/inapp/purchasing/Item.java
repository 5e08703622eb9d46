/*
 * Part of the stand-in for the Amazon in-app purchasing SDK (v1 API); billing is not rebuilt.
 */
package com.amazon.inapp.purchasing;

public abstract class Item {
	public enum ItemType { CONSUMABLE, ENTITLED, SUBSCRIPTION }

	public abstract String getSku();

	public abstract ItemType getItemType();

	public abstract String getTitle();

	public abstract String getPrice();

	public abstract String getDescription();
}
