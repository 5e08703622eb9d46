/*
 * Starts SetAlarmService for every broadcast it receives, ignoring the intent's action and extras.
 */
package com.dorlalio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarmService = new Intent(context, SetAlarmService.class);
		context.startService(alarmService);
	}
}
