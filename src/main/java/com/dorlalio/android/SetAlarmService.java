package com.dorlalio.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Arms the daily reminder: a repeating alarm, the first a day from now, whose broadcast AlarmReceiver
 * turns into a notification that opens DorlaLioActivity. Started by BootReceiver.
 */
public class SetAlarmService extends Service {
	private static final int REMINDER_ID = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent alarm = new Intent(this, AlarmReceiver.class);
		alarm.putExtra("packagename", getPackageName());
		alarm.putExtra("activity", DorlaLioActivity.class.getName());
		alarm.putExtra("id", REMINDER_ID);
		alarm.putExtra("title", getString(R.string.app_name));
		alarm.putExtra("content", getString(R.string.alarm_content));
		PendingIntent pi = PendingIntent.getBroadcast(this, REMINDER_ID, alarm, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, pi);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
