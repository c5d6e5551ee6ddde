/* Stand-in for the Play Billing Library 1.x's purchase request. */
package com.android.billingclient.api;

public class BillingFlowParams {
	private String mSku;

	public static Builder newBuilder() {
		return new Builder();
	}

	String getSku() {
		return mSku;
	}

	public static class Builder {
		private final BillingFlowParams mParams = new BillingFlowParams();

		public Builder setSku(String sku) {
			mParams.mSku = sku;
			return this;
		}

		/**
		 * Ignores the type, unlike the library's builder, which keeps it.
		 */
		public Builder setType(String type) {
			return this;
		}

		public BillingFlowParams build() {
			return mParams;
		}
	}
}
