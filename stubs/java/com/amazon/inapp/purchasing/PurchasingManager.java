/*
 * Stand-in for the Amazon in-app purchasing SDK's PurchasingManager (v1 API); billing is not
 * rebuilt. It answers the registered observer at once, in sandbox mode. The store lists no item,
 * and a purchase answers unpaid (FAILED) unless a test's own call to setPurchasesSucceed(true)
 * lets it succeed with a consumable receipt.
 */
package com.amazon.inapp.purchasing;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager {
	private static final String TAG = "PurchasingManager";
	private static final String SANDBOX_USER = "sandbox-user";
	private static BasePurchasingObserver observer;
	private static boolean purchasesSucceed = false;

	public static void setPurchasesSucceed(boolean succeed) {
		purchasesSucceed = succeed;
	}

	public static void registerObserver(BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
		observer.onSdkAvailable(true);
	}

	public static String initiateGetUserIdRequest() {
		String requestId = UUID.randomUUID().toString();
		observer.onGetUserIdResponse(new GetUserIdResponse(requestId,
				GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, SANDBOX_USER));
		return requestId;
	}

	public static String initiateItemDataRequest(Set<String> skus) {
		String requestId = UUID.randomUUID().toString();
		observer.onItemDataResponse(new ItemDataResponse(requestId,
				ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL_WITH_UNAVAILABLE_SKUS,
				new HashSet<String>(skus), Collections.<String, Item>emptyMap()));
		return requestId;
	}

	public static String initiatePurchaseRequest(String sku) {
		String requestId = UUID.randomUUID().toString();
		Log.i(TAG, "initiatePurchaseRequest " + sku + " " + requestId);
		if (purchasesSucceed)
			observer.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL,
					new Receipt(sku, Item.ItemType.CONSUMABLE)));
		else
			observer.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.FAILED, null));
		return requestId;
	}
}
