/*
 * Stand-in for the Tapjoy SDK's connection, an offer-wall service that no registry serves. It
 * keeps a real points balance that starts at 0; like a store that answers unpaid, only a test's
 * own call to awardTapPoints adds to it. The offer wall, banner and shutdown calls are logged.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {
	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY = "coins";
	private static TapjoyConnect instance = null;

	private int balance = 0;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable<String, String> flags) {
		Log.i(TAG, "requestTapjoyConnect " + appId);
		if (instance == null)
			instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > balance) {
			notifier.getSpendPointsResponseFailed("Balance too low to spend " + amount);
			return;
		}
		balance -= amount;
		notifier.getSpendPointsResponse(CURRENCY, balance);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		balance += amount;
		notifier.getAwardPointsResponse(CURRENCY, balance);
		if (earnedPointsNotifier != null)
			earnedPointsNotifier.earnedTapPoints(amount);
	}

	public void showOffers() {
		Log.i(TAG, "showOffers");
	}

	public void enableBannerAdAutoRefresh(boolean enable) {
		Log.i(TAG, "enableBannerAdAutoRefresh " + enable);
	}

	public void sendShutDownEvent() {
		Log.i(TAG, "sendShutDownEvent");
	}
}
