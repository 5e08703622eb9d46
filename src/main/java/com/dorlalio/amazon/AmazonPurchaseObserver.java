package com.dorlalio.amazon;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

import java.util.Map;
import java.util.Set;

public class AmazonPurchaseObserver extends BasePurchasingObserver {

	private static final String TAG = "Amazon-IAP";

	private final Context mContext;
	private String mCurrentUser = null;
	private final OnAmazonPurchaseInterface mAmazonPurchase;

	public interface OnAmazonPurchaseInterface {
		void onAmazonSuccess(String sku);
	}

	public AmazonPurchaseObserver(Context context, OnAmazonPurchaseInterface amazonPurchase) {
		// Pass the context to the parent class.
		super(context);
		mContext = context;
		mAmazonPurchase = amazonPurchase;
	}

	@Override
	public void onSdkAvailable(final boolean isSandboxMode) {
		Log.v(TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		PurchasingManager.initiateGetUserIdRequest();
	}

	@Override
	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {
		Log.v(TAG,
				  "..........................................onGetUserIdResponse recieved: Response -" + getUserIdResponse);
		Log.v(TAG, ".....................................RequestId:" + getUserIdResponse.getRequestId());
		Log.v(TAG, ".........................................IdRequestStatus:"
				+ getUserIdResponse.getUserIdRequestStatus());
		new GetUserIdAsyncTask().execute(getUserIdResponse);
	}

	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse) {
		Log.v(TAG, "onItemDataResponse recieved");
		Log.v(TAG, "ItemDataRequestStatus" + itemDataResponse.getItemDataRequestStatus());
		Log.v(TAG, "ItemDataRequestId" + itemDataResponse.getRequestId());
		new ItemDataAsyncTask().execute(itemDataResponse);
	}

	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
		Log.v(TAG, "onPurchaseResponse recieved");
		Log.v(TAG, "PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());

		new PurchaseAsyncTask().execute(purchaseResponse);
	}

	/*
	 * Helper functions
	 */
	private void printReceipt(Receipt receipt) {
		Log.v(TAG,
				  String.format("Receipt: ItemType: %s Sku: %s SubscriptionPeriod: %s",
								   receipt.getItemType(),
								   receipt.getSku(),
								   receipt.getSubscriptionPeriod()));
	}

	// Get the SharedPreferences object for the current user.
	private SharedPreferences getSharedPreferencesForCurrentUser() {
		return mContext.getSharedPreferences(mCurrentUser, 0);
	}

	// Get the SharedPreferences.Editor object for the current user.
	private SharedPreferences.Editor getSharedPreferencesEditor() {
		return getSharedPreferencesForCurrentUser().edit();
	}

	/**
	 * Stores the user ID from a GetUserIdResponse on a background thread.
	 */
	private class GetUserIdAsyncTask extends AsyncTask<GetUserIdResponse, //
	Void, //
	Boolean> {
		/**
		 * Remembers the user ID if the request succeeded and reports whether
		 * it did.
		 */
		protected Boolean doInBackground(final GetUserIdResponse... responses) {
			Boolean success = false;
			final GetUserIdResponse getUserIdResponse = responses[0];

			if (getUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
				mCurrentUser = getUserIdResponse.getUserId();
				success = true;
			} else {
				Log.v(TAG, "onGetUserIdResponse: Unable to get user ID.");
			}
			return success;
		}

	}

	/**
	 * Logs the contents of an ItemDataResponse on a background thread.
	 */
	private class ItemDataAsyncTask extends AsyncTask<ItemDataResponse, //
	Void, //
	Void> {
		/**
		 * Logs the unavailable SKUs, if any, and the data of every returned
		 * item. Failed requests are ignored.
		 */
		protected Void doInBackground(ItemDataResponse... responses) {
			final ItemDataResponse itemDataResponse = responses[0];

			switch (itemDataResponse.getItemDataRequestStatus()) {
				case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
					// Skus that can not be purchased are included in the
					// response; log them, then fall through to the items.
					final Set<String> unavailableSkus = itemDataResponse.getUnavailableSkus();

					for (String sku : unavailableSkus) {
						Log.v(TAG, "Unavailable SKU:" + sku);
					}
				case SUCCESSFUL:
					final Map<String, Item> items = itemDataResponse.getItemData();

					for (String key : items.keySet()) {
						Item i = items.get(key);
						Log.v(TAG, String.format("Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n",
								i.getTitle(),
								i.getItemType(),
								i.getSku(),
								i.getPrice(),
								i.getDescription()));
					}

					break;
				default:
					// Handle a failed request
					break;
			}
			return null;
		}

	}

	/**
	 * Handles a PurchaseResponse on a background thread.
	 */
	private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, //
	Void, //
	Boolean> {
		/**
		 * Passes the SKU of a successfully bought consumable to the listener.
		 * 
		 * @param responses
		 *        The purchase response, wrapped in an array (vargs)
		 * @return whether the purchase succeeded
		 */
		protected Boolean doInBackground(PurchaseResponse... responses) {
			final PurchaseResponse purchaseResponse = responses[0];
			Log.w("PurchaseAsyncTask", "PurchaseAsyncTask start..................");
			boolean success = false;
			final SharedPreferences settings = getSharedPreferencesForCurrentUser();
			final SharedPreferences.Editor editor = getSharedPreferencesEditor();

			switch (purchaseResponse.getPurchaseRequestStatus()) {
				case SUCCESSFUL:
					final Receipt receipt = purchaseResponse.getReceipt();

					switch (receipt.getItemType()) {

						case ENTITLED:
							break;
						case CONSUMABLE:
							// Hand the bought consumable's SKU to the listener.

							String sku = purchaseResponse.getReceipt().getSku();

							mAmazonPurchase.onAmazonSuccess(sku);

							break;
						case SUBSCRIPTION:
							break;
						default:
							break;
					}
					success = true;

					break;
				case INVALID_SKU:
					success = false;
					break;
				case FAILED:
					success = false;
					break;
				default:
					break;
			}
			return success;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);
		}
	}
}
