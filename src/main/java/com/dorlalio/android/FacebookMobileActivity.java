package com.dorlalio.android;

import android.os.Bundle;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.dorlalio.amazon.AmazonPurchaseObserver;

import org.cocos2dx.lib.Cocos2dxInterfaceActivity;

/**
 * Registers the Amazon store when getPurchaseType() names it, and hands each bought consumable's
 * SKU to the native game.
 */
public abstract class FacebookMobileActivity extends Cocos2dxInterfaceActivity implements AmazonPurchaseObserver.OnAmazonPurchaseInterface {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getPurchaseType() == IN_APP_PURCHASE_AMAZON)
			PurchasingManager.registerObserver(new AmazonPurchaseObserver(this, this));
	}

	@Override
	public void onAmazonSuccess(String sku) {
		nativeAmazonPurchaseSuccess(sku);
	}

	private static native void nativeAmazonPurchaseSuccess(String sku);
}
