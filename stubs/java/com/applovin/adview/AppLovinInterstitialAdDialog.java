/* Stand-in for the AppLovin SDK's interstitial: showing an ad displays it, then hides it when the player closes it. */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
	private AppLovinAdDisplayListener mDisplayListener;

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		mDisplayListener = listener;
	}

	public void showAndRender(AppLovinAd ad) {
		mDisplayListener.adDisplayed(ad);
		mDisplayListener.adHidden(ad);
	}
}
