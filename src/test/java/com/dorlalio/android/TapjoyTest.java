/*
 * Checks how DorlaLioActivity uses the Tapjoy connection: initTapJoy spends the whole points
 * balance and toasts it as free coins, a failed spend toasts a network hint, and callTapJoy opens
 * the offer wall only while Tapjoy is enabled. Each test launches the activity, enables Tapjoy and
 * makes the connection, whose balance starts at 0 and grows only through awardTapPoints.
 */
package com.dorlalio.android;

import static org.junit.Assert.*;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapjoyTest {

	private static DorlaLioActivity launchWithTapjoy() {
		DorlaLioActivity activity = DorlaLioActivityTest.launch(null, false).get();
		activity.setEnableTapjoy(true);
		TapjoyConnect.requestTapjoyConnect(activity, "TAPJOY_APP_ID", "TAPJOY_SECRET_KEY", new Hashtable<String, String>());
		return activity;
	}

	private static int balance() {
		// A one-slot array lets the anonymous notifier hand back the total; -1 stays if no total
		// arrives.
		final int[] points = { -1 };
		// getTapPoints calls the notifier before it returns, so the slot is filled by the time it
		// is read.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
			public void getUpdatePoints(String currencyName, int pointTotal) {
				points[0] = pointTotal;
			}

			public void getUpdatePointsFailed(String error) {
			}
		});
		return points[0];
	}

	@Test
	public void initTapJoySpendsTheWholeBalanceAsFreeCoins() {
		DorlaLioActivity activity = launchWithTapjoy();
		// The activity is passed as the award notifier; the balance goes from 0 to 50.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(50, activity);
		DorlaLioActivity.initTapJoy();
		// The toast text and the balance of 0 show initTapJoy spent all 50 points.
		assertEquals("You got 50 free coins", ShadowToast.getTextOfLatestToast());
		assertEquals(0, balance());
	}

	@Test
	public void zeroBalanceGivesNoCoins() {
		launchWithTapjoy();
		DorlaLioActivity.initTapJoy();
		// With a balance of 0 no toast is shown.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void failedSpendAsksToCheckTheNetwork() {
		DorlaLioActivity activity = launchWithTapjoy();
		// Spending 10 of 0 points fails, so getSpendPointsResponseFailed is called on the
		// activity, which shows this toast.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(10, activity);
		assertEquals("Please check your network connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callTapJoyShowsOfferWallOnlyWhenEnabled() {
		DorlaLioActivity activity = launchWithTapjoy();
		activity.setEnableTapjoy(false);
		DorlaLioActivity.callTapJoy();
		assertEquals(0, ShadowToast.shownToastCount());
		// showOffers logs its own name under this tag, so its absence means the wall was not
		// opened.
		assertFalse(DorlaLioActivityTest.logs("TapjoyConnect").contains("showOffers"));
		activity.setEnableTapjoy(true);
		DorlaLioActivity.callTapJoy();
		assertEquals("Please re-enter the game to get your reward after finish the offer.", ShadowToast.getTextOfLatestToast());
		assertTrue(DorlaLioActivityTest.logs("TapjoyConnect").contains("showOffers"));
	}
}
