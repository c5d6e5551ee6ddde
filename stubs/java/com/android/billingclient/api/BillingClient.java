/*
 * Stand-in for the Play Billing Library 1.x (a billing service, not rebuilt): only the members that
 * IAPCoinStoreManager calls. Its store lives in memory as long as the app's Application does. The
 * catalog starts empty and only a test's own call (addProduct) fills it. It answers unpaid: a
 * purchase is cancelled unless a test's own call (payNextPurchase) makes the next one paid.
 * Answers arrive later on the main looper, as the real library's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
	public static final class BillingResponse {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_UNAVAILABLE = 4;
		public static final int ITEM_ALREADY_OWNED = 7;
		public static final int ITEM_NOT_OWNED = 8;
	}

	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	private static Context sApplication = null;
	private static final Map<String, SkuDetails> sCatalog = new HashMap<>();
	/** Owned, unconsumed purchases by purchase token. */
	private static final Map<String, Purchase> sOwned = new LinkedHashMap<>();
	private static boolean sNextPurchasePaid = false;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener mListener;

	private BillingClient(Context context, PurchasesUpdatedListener listener) {
		Context application = context.getApplicationContext();
		if (application != sApplication) {
			sApplication = application;
			sCatalog.clear();
			sOwned.clear();
			sNextPurchasePaid = false;
		}
		mListener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder(context);
	}

	public static final class Builder {
		private final Context mContext;
		private PurchasesUpdatedListener mListener;

		private Builder(Context context) {
			mContext = context;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			mListener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(mContext, mListener);
		}
	}

	/** A test's own call: the store offers this in-app product. */
	public static void addProduct(String sku, String price, String title, String description) {
		sCatalog.put(sku, new SkuDetails(sku, price, title, description));
	}

	/** A test's own call: the player pays for the next purchase. */
	public static void payNextPurchase() {
		sNextPurchasePaid = true;
	}

	public void startConnection(final BillingClientStateListener listener) {
		mHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
	}

	/** No answer arrives after this. */
	public void endConnection() {
		mHandler.removeCallbacksAndMessages(null);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
		final List<SkuDetails> found = new ArrayList<>();
		for (String sku : params.getSkusList()) {
			if (SkuType.INAPP.equals(params.getSkuType()) && sCatalog.containsKey(sku)) {
				found.add(sCatalog.get(sku));
			}
		}
		mHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, found));
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		String sku = params.getSku();
		for (Purchase owned : sOwned.values()) {
			if (owned.getSku().equals(sku)) {
				return BillingResponse.ITEM_ALREADY_OWNED;
			}
		}
		if (!sCatalog.containsKey(sku)) {
			return BillingResponse.ITEM_UNAVAILABLE;
		}
		if (sNextPurchasePaid) {
			sNextPurchasePaid = false;
			final Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
			sOwned.put(purchase.getPurchaseToken(), purchase);
			mHandler.post(() -> mListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase)));
		} else {
			mHandler.post(() -> mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
		}
		return BillingResponse.OK;
	}

	public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
		final List<Purchase> history = SkuType.INAPP.equals(skuType) ? new ArrayList<>(sOwned.values()) : new ArrayList<>();
		mHandler.post(() -> listener.onPurchaseHistoryResponse(BillingResponse.OK, history));
	}

	public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
		final int responseCode = sOwned.remove(purchaseToken) != null ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
		mHandler.post(() -> listener.onConsumeResponse(responseCode, purchaseToken));
	}
}
