/* Stand-in for the AppLovin SDK (an ad service, not rebuilt): only the members that SlidersActivity calls. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static boolean sInitialized = false;
	private final Context mContext;

	private AppLovinSdk(Context context) {
		mContext = context;
	}

	public static void initializeSdk(Context context) {
		sInitialized = true;
	}

	public static AppLovinSdk getInstance(Context context) {
		return new AppLovinSdk(context);
	}

	public AppLovinAdService getAdService() {
		return new AppLovinAdService(mContext, sInitialized);
	}
}
