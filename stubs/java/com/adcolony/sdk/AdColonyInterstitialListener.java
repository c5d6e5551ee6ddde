/* Stand-in for the AdColony SDK's interstitial listener: the callbacks SlidersActivity overrides. */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
	public abstract void onRequestFilled(AdColonyInterstitial ad);

	public void onRequestNotFilled(AdColonyZone zone) {
	}

	public void onClosed(AdColonyInterstitial ad) {
	}
}
