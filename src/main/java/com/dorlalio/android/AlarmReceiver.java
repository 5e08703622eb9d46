/*
 * Turns a received broadcast into a status-bar notification. The intent's extras name the package
 * and activity to launch, the notification id, the title and the text, and tapping the
 * notification opens that activity.
 */
package com.dorlalio.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String packagename = intent.getExtras().getString("packagename");
		final String activityname = intent.getExtras().getString("activity");
		final int id = intent.getExtras().getInt("id");
		final String title = intent.getExtras().getString("title");
		final String content = intent.getExtras().getString("content");
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification n = new Notification(R.drawable.icon_notif, title, System.currentTimeMillis());
		n.flags = Notification.FLAG_AUTO_CANCEL;

		Intent i = new Intent();
		i.setClassName(packagename, activityname);

		// NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP drops
		// any activities above an existing instance of it.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Log.w("AlarmReceiver", "......................set alarm service");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(context, title, content, contentIntent);
		// Posting with an id that is already showing replaces that notification rather than adding
		// a second one.
		nm.notify(id, n);
	}
}
