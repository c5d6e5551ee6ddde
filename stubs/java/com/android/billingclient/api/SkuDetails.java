/* Stand-in for the Play Billing Library 1.x's product details. */
package com.android.billingclient.api;

public class SkuDetails {
	private final String mSku;
	private final String mPrice;
	private final String mTitle;
	private final String mDescription;

	/**
	 * Takes fields; the library's SkuDetails is built from a JSON string.
	 */
	SkuDetails(String sku, String price, String title, String description) {
		mSku = sku;
		mPrice = price;
		mTitle = title;
		mDescription = description;
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}
}
