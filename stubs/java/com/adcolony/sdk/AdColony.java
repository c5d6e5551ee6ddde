/*
 * Stand-in for the AdColony SDK (an ad service, not rebuilt): only the members that SlidersActivity
 * calls. A request fills when its zone was configured and the device is online.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;
import java.util.List;

public class AdColony {
	private static Activity sActivity = null;
	private static AdColonyAppOptions sAppOptions = null;
	private static List<String> sZoneIDs = Arrays.asList();

	public static boolean configure(Activity activity, AdColonyAppOptions options, String appID, String... zoneIDs) {
		sActivity = activity;
		sAppOptions = options;
		sZoneIDs = Arrays.asList(zoneIDs);
		return true;
	}

	public static boolean setAppOptions(AdColonyAppOptions options) {
		sAppOptions = options;
		return true;
	}

	public static AdColonyAppOptions getAppOptions() {
		return sAppOptions;
	}

	public static boolean requestInterstitial(String zoneID, AdColonyInterstitialListener listener) {
		NetworkInfo network = sActivity == null ? null : ((ConnectivityManager) sActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (sZoneIDs.contains(zoneID) && network != null && network.isConnected()) {
			listener.onRequestFilled(new AdColonyInterstitial(listener));
		} else {
			listener.onRequestNotFilled(new AdColonyZone(zoneID));
		}
		return true;
	}
}
