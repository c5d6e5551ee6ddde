/*
 * Runs the in-app store through IAPCoinStoreManager and checks its storeProductInfoReceived and
 * storePurchaseComplete reports to the engine. BillingClient posts every answer to the main
 * looper, so each request is followed by idle() before its report can appear; openTheStore
 * launches the game and puts three products in the catalog.
 */
package com.rendaza.DangerBoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class CoinStoreTest extends GameTestCase {
	@Before
	public void openTheStore() {
		launch();
		BillingClient.addProduct("coins_small", "$0.99", "Coin Pouch", "500 coins");
		BillingClient.addProduct("coins_large", "$4.99", "Coin Chest", "3000 coins");
		BillingClient.addProduct("no_ads", "$1.99", "No Ads", "Removes ads");
	}

	/**
	 * Asserts that the purchase flow started, then lets the posted purchase answer arrive.
	 */
	private static void buy(String productID) {
		assertTrue(IAPCoinStoreManager.purchaseIAPStoreItem(productID));
		idle();
	}

	@Test
	public void productInfoListsTheCatalogsProducts() {
		assertTrue(IAPCoinStoreManager.isIAPStoreAvailable());
		IAPCoinStoreManager.requestProductInfo(new String[] {"coins_small", "coins_large"});
		idle();
		IAPCoinStoreManager.requestProductInfo(new String[] {"coins_huge"});
		idle();
		// Found products are joined as SKU, price, title and description on separate lines; a
		// query matching none reports false and null.
		assertEquals(Arrays.asList("storeProductInfoReceived(true, [coins_small\n$0.99\nCoin Pouch\n500 coins, coins_large\n$4.99\nCoin Chest\n3000 coins])",
				"storeProductInfoReceived(false, null)"), engineCalls());
	}

	@Test
	public void paidConsumableIsConsumedAndGrantedOnce() {
		// The SKU is marked consumable before buying, so the paid purchase is consumed and no
		// longer owned when restoring.
		IAPCoinStoreManager.setConsumableProductIDs(new String[] {"coins_small"});
		BillingClient.payNextPurchase();
		buy("coins_small");
		assertEquals(Collections.singletonList("storePurchaseComplete(true, false, coins_small)"), engineCalls());

		// Consumed: nothing is left to restore.
		IAPCoinStoreManager.restoreIAPPurchases();
		idle();
		assertEquals("storePurchaseComplete(false, false, )", engineCalls().get(1));
	}

	@Test
	public void purchaseBranches() {
		buy("coins_small");
		BillingClient.payNextPurchase();
		buy("no_ads");
		IAPCoinStoreManager.setConsumableProductIDs(new String[] {"coins_small"});
		buy("no_ads");
		buy("coins_huge");
		// Expected in order: the unpaid purchase, cancelled; paid no_ads before consumable IDs
		// were set; no_ads again, already owned, granted; coins_huge, not in the catalog.
		assertEquals(Arrays.asList(
				"storePurchaseComplete(false, true, )",
				"storePurchaseComplete(false, false, )",
				"storePurchaseComplete(true, false, no_ads)",
				"storePurchaseComplete(false, false, )"), engineCalls());
	}

	@Test
	public void restoreGrantsWhatIsOwned() {
		IAPCoinStoreManager.setConsumableProductIDs(new String[] {"coins_small"});
		IAPCoinStoreManager.restoreIAPPurchases();
		idle();
		BillingClient.payNextPurchase();
		buy("no_ads");
		IAPCoinStoreManager.restoreIAPPurchases();
		idle();
		// The first restore finds nothing; no_ads is not consumable, so it stays owned and the
		// second restore grants it again.
		assertEquals(Arrays.asList(
				"storePurchaseComplete(false, false, )",
				"storePurchaseComplete(true, false, no_ads)",
				"storePurchaseComplete(true, false, no_ads)"), engineCalls());
	}
}
