/* Stand-in for the Play Billing Library 1.x's BillingClientStateListener. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(int billingResponseCode);

	void onBillingServiceDisconnected();
}
