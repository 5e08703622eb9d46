/*
 * Checks the daily reminder end to end: BootReceiver starts SetAlarmService on boot, the service
 * arms one repeating alarm whose broadcast targets AlarmReceiver, and AlarmReceiver turns that
 * broadcast's extras into a notification. The first test feeds AlarmReceiver a hand-built intent;
 * the second follows the chain and delivers the broadcast the alarm saved.
 */
package com.dorlalio.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Notification notification(int id) {
		// Looks up what the NotificationManager shadow holds under this id; null if nothing was
		// posted with it.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void alarmPostsNotificationOpeningTheNamedActivity() {
		// Extras mirror those SetAlarmService puts on its alarm, with id 7 so the notification can
		// be found under that id.
		Intent alarm = new Intent(app, AlarmReceiver.class).putExtra("packagename", app.getPackageName())
				.putExtra("activity", DorlaLioActivity.class.getName()).putExtra("id", 7)
				.putExtra("title", "Come back").putExtra("content", "Coins are waiting");
		new AlarmReceiver().onReceive(app, alarm);
		Notification n = notification(7);
		assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Coins are waiting", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.icon_notif, n.icon);
		// Masks the flags so only auto-cancel is checked.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		// The saved intent of the content PendingIntent shows which activity a tap opens.
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(DorlaLioActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void bootArmsTheDailyReminder() {
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The intent BootReceiver passed to startService.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SetAlarmService.class.getName(), started.getComponent().getClassName());

		// startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, which arms the alarm
		// and stops the service.
		Robolectric.buildService(SetAlarmService.class, started).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// One alarm, repeating every AlarmManager.INTERVAL_DAY (86 400 000 ms).
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

		new AlarmReceiver().onReceive(app, broadcast);
		// The id is REMINDER_ID, 1, from SetAlarmService; the -1 default would only apply without
		// the extra, and then nothing would be found.
		Notification n = notification(broadcast.getIntExtra("id", -1));
		// Title and text come from the app_name and alarm_content strings the service put in the
		// extras.
		assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.alarm_content), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
