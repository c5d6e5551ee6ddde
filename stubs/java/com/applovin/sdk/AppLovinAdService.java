/* Stand-in for the AppLovin SDK's ad service: an ad loads only once the SDK is started and the device is online. */
package com.applovin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppLovinAdService {
	private static final int SDK_DISABLED = -22;
	private static final int NO_NETWORK = -103;
	private final Context mContext;
	private final boolean mStarted;

	AppLovinAdService(Context context, boolean started) {
		mContext = context;
		mStarted = started;
	}

	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		NetworkInfo network = ((ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (!mStarted) {
			listener.failedToReceiveAd(SDK_DISABLED);
		} else if (network == null || !network.isConnected()) {
			listener.failedToReceiveAd(NO_NETWORK);
		} else {
			listener.adReceived(new AppLovinAd(size));
		}
	}
}
