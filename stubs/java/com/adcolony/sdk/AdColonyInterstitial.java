/* Stand-in for the AdColony SDK's interstitial: showing it plays the video to its end, and the player closes it. */
package com.adcolony.sdk;

public class AdColonyInterstitial {
	private final AdColonyInterstitialListener mListener;

	AdColonyInterstitial(AdColonyInterstitialListener listener) {
		mListener = listener;
	}

	public boolean show() {
		mListener.onClosed(this);
		return true;
	}
}
