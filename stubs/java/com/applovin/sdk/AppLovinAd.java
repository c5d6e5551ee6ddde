/* Stand-in for the AppLovin SDK's loaded ad. */
package com.applovin.sdk;

public class AppLovinAd {
	private final AppLovinAdSize mSize;

	AppLovinAd(AppLovinAdSize size) {
		mSize = size;
	}

	public AppLovinAdSize getSize() {
		return mSize;
	}
}
