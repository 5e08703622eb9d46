/*
 * Checks that an Amazon purchase reaches the game's onAmazonSuccess only when it is paid and
 * consumable. Each test launches AmazonGameActivity, whose onCreate in FacebookMobileActivity
 * registers an AmazonPurchaseObserver because getPurchaseType returns IN_APP_PURCHASE_AMAZON, and
 * PurchasingManager then answers that observer inside each request call. Tasks the observer starts
 * go to one background executor, and each test shuts that executor down and waits for it before
 * reading the recorded SKUs.
 */
package com.dorlalio.android;

import static org.junit.Assert.*;

import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.dorlalio.amazon.AmazonPurchaseObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AmazonStoreTest {

	/** The game as sold through the Amazon store; it records each SKU handed to the game. */
	public static class AmazonGameActivity extends DorlaLioActivity {
		/**
		 * A thread-safe list, so SKUs added off the test thread are still seen by the assertions.
		 */
		final List<String> skus = new CopyOnWriteArrayList<String>();

		@Override
		protected int getPurchaseType() {
			return IN_APP_PURCHASE_AMAZON;
		}

		@Override
		public void onAmazonSuccess(String sku) {
			skus.add(sku);
			// Passed on so the SKU still reaches nativeAmazonPurchaseSuccess as it would in the
			// real game.
			super.onAmazonSuccess(sku);
		}
	}

	/** Runs the observer's AsyncTasks on a background thread that a test can wait for. */
	private final ExecutorService background = Executors.newSingleThreadExecutor();

	@Before
	public void runTasksInBackground() {
		// This applies only to AsyncTasks started later, which is why it runs before setupActivity
		// in each test.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private void awaitTasks() throws InterruptedException {
		// shutdown lets queued tasks finish but accepts no new ones, so awaitTermination returns
		// true once every task queued so far has run; false after 10 s fails the test.
		background.shutdown();
		assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
	}

	@After
	public void unpaid() {
		// purchasesSucceed is a static flag in PurchasingManager, so it is reset after each test
		// to leave the next one unpaid by default.
		PurchasingManager.setPurchasesSucceed(false);
	}

	@Test
	public void boughtConsumableReachesTheGame() throws Exception {
		AmazonGameActivity game = Robolectric.setupActivity(AmazonGameActivity.class);
		PurchasingManager.setPurchasesSucceed(true);
		// With purchasesSucceed true, PurchasingManager answers SUCCESSFUL with a CONSUMABLE
		// receipt for coins_100 during this call.
		PurchasingManager.initiatePurchaseRequest("coins_100");
		awaitTasks();
		assertEquals(List.of("coins_100"), game.skus);
	}

	@Test
	public void unpaidOrEntitledPurchaseHandsNothingOn() throws Exception {
		AmazonGameActivity game = Robolectric.setupActivity(AmazonGameActivity.class);
		// purchasesSucceed is false here, so this request is answered FAILED with a null receipt.
		PurchasingManager.initiatePurchaseRequest("coins_100");
		// A SUCCESSFUL response for an ENTITLED item, sent straight to a second observer, covers
		// the other case the game must ignore.
		new AmazonPurchaseObserver(game, game).onPurchaseResponse(new PurchaseResponse(
				PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL, new Receipt("no_ads", Item.ItemType.ENTITLED)));
		awaitTasks();
		assertTrue(game.skus.isEmpty());
	}
}
