/*
 * Runs DorlaLioActivity under Robolectric and checks its GL view, launch links, analytics
 * sessions, Umeng events and saved user settings. launch builds the activity from the package's
 * launcher intent, sets the GLES version the ActivityManager reports, and runs it through setup;
 * the tests then read back what was logged under the Cocos2dxGLSurfaceView, EasyTracker,
 * FlurryAgent and MobclickAgent tags. ClickReportTest and TapjoyTest reuse launch and logs.
 */
package com.dorlalio.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DorlaLioActivityTest {

	/** The launcher's intent for this package, with data when a link opened the app. */
	static ActivityController<DorlaLioActivity> launch(String link, boolean gles20) {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (link != null)
			intent.setData(Uri.parse(link));
		ActivityController<DorlaLioActivity> controller = Robolectric.buildActivity(DorlaLioActivity.class, intent);
		ConfigurationInfo info = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 reports GLES 2.0
		// and 0x10001 reports 1.1, below 2.0.
		info.reqGlEsVersion = gles20 ? 0x20000 : 0x10001;
		// Set before setup() so the value is in place when the activity's create step runs.
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		return controller.setup();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// Entries are kept in log order, so the lists below can be compared as sequences.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void gameScreenShowsGlViewPausedAndResumedWithActivity() {
		ActivityController<DorlaLioActivity> controller = launch(null, true);
		assertNotNull(controller.get().findViewById(R.id.helloworld_gl_surfaceview));
		// Only the GL view logs under this tag, so one onResume comes from setup and each later
		// pause and resume is passed straight to the view.
		assertEquals(List.of("onResume"), logs("Cocos2dxGLSurfaceView"));
		controller.pause().resume();
		assertEquals(List.of("onResume", "onPause", "onResume"), logs("Cocos2dxGLSurfaceView"));
	}

	@Test
	public void gameScreenWithoutGles20ShowsNoView() {
		ActivityController<DorlaLioActivity> controller = launch(null, false);
		controller.pause().resume();
		assertNull(controller.get().findViewById(R.id.helloworld_gl_surfaceview));
		// Without GLES 2.0 no view is made, so pause and resume have nothing to forward and
		// nothing is logged.
		assertTrue(logs("Cocos2dxGLSurfaceView").isEmpty());
	}

	@Test
	public void launchLinkSetsCampaignOrReferrer() {
		// Three launches: a query with utm_source, a query with only referrer, and no link. The
		// expected list shows the first sets the whole query as campaign and no referrer, the
		// second sets only the referrer value, and the third sets neither.
		launch("http://game.example/spring/sale?utm_source=mail&referrer=friend", false);
		launch("http://game.example/invite?referrer=friend", false);
		launch(null, false);
		List<String> tracked = new ArrayList<String>();
		for (String message : logs("EasyTracker"))
			if (message.startsWith("setCampaign") || message.startsWith("setReferrer"))
				tracked.add(message);
		assertEquals(List.of("setCampaign utm_source=mail&referrer=friend", "setReferrer friend"), tracked);
	}

	@Test
	public void startAndStopOpenAndCloseAnalyticsSessions() {
		ActivityController<DorlaLioActivity> controller = launch(null, false);
		controller.pause().stop();
		// The key is the literal the activity passes; stop ends the session that start opened.
		assertEquals(List.of("onStartSession FLURRY_API_KEY", "onEndSession"), logs("FlurryAgent"));
		assertTrue(logs("EasyTracker").containsAll(List.of("activityStart " + DorlaLioActivity.class.getName(),
				"activityStop " + DorlaLioActivity.class.getName())));
	}

	@Test
	public void umengEventPrintsBeforeOnCreateAndReachesMobclickAgentWhenEnabled() throws Exception {
		// hActivity is a static field; clearing it imitates a call made before any onCreate, and
		// the assertion below shows the resulting NullPointerException is printed to System.err
		// rather than thrown.
		Field handle = DorlaLioActivity.class.getDeclaredField("hActivity");
		handle.setAccessible(true);
		handle.set(null, null);
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush is on so the printed trace is in the buffer before it is read.
		System.setErr(new PrintStream(printed, true));
		try {
			DorlaLioActivity.umengEvent("early");
		} finally {
			// Restored in finally so later tests keep the real stderr even if the call throws.
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("NullPointerException"));

		MobclickAgent.setDebugMode(true);
		launch(null, false).get().setEnableUmeng(true);
		DorlaLioActivity.umengEvent("level_up", "level", "3", "mode", "hard");
		// MobclickAgent records the event on its own thread and logs its attempt to send it.
		for (int i = 0; i < 100 && logs("MobclickAgent").isEmpty(); i++)
			Thread.sleep(100);
		assertFalse(logs("MobclickAgent").isEmpty());
	}

	@Test
	public void userDataIsKeptInGameSettings() {
		// The static setters run after launch, since as the Umeng test shows the static calls
		// depend on a launched activity.
		launch(null, false);
		// Argument order differs by type: Long and String take key then value, Boolean and Integer
		// take value then key; each getter takes the default in the value's place.
		DorlaLioActivity.setUserLong("best", 1234567890123L);
		DorlaLioActivity.setUserBoolean(true, "sound");
		DorlaLioActivity.setUserInteger(42, "level");
		DorlaLioActivity.setUserString("name", "lio");
		assertEquals(Long.valueOf(1234567890123L), DorlaLioActivity.getUserLong("best", 0));
		assertTrue(DorlaLioActivity.getUserBoolean(false, "sound"));
		assertEquals(42, DorlaLioActivity.getUserInteger(0, "level"));
		assertEquals("lio", DorlaLioActivity.getUserString("name", ""));
		// A key that was never set gives back the passed default, 7.
		assertEquals(7, DorlaLioActivity.getUserInteger(7, "missing"));
		assertTrue(DorlaLioActivity.cotainsUserKey("level"));
		assertFalse(DorlaLioActivity.cotainsUserKey("missing"));
		// Reads the file directly to show the values land in the hm_game_settings preferences,
		// opened with mode 0 (private).
		assertEquals(42, RuntimeEnvironment.getApplication().getSharedPreferences("hm_game_settings", 0).getInt("level", 0));
	}
}
