/*
 * Stand-in for Google Analytics v2's Tracker, which no registry serves. It logs the campaign and
 * referrer it is given.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	public void setCampaign(String campaign) {
		Log.i(EasyTracker.TAG, "setCampaign " + campaign);
	}

	public void setReferrer(String referrer) {
		Log.i(EasyTracker.TAG, "setReferrer " + referrer);
	}
}
