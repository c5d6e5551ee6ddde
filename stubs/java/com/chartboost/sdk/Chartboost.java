/*
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt): only the members that
 * SlidersActivity calls. An ad loads once the session is started and the device is online.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
	public enum CBPIDataUseConsent {
		NO_BEHAVIORAL,
		YES_BEHAVIORAL
	}

	/** One reward unit for each completed rewarded video. */
	private static final int REWARD = 1;
	private static CBPIDataUseConsent sConsent = null;
	private static Activity sActivity = null;
	private static String sAppId = null;
	private static String sAppSignature = null;
	private static ChartboostDelegate sDelegate = null;
	/** The location of the interstitial on screen, or null. */
	private static String sShownInterstitial = null;

	public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
		sConsent = consent;
	}

	public static CBPIDataUseConsent getPIDataUseConsent(Context context) {
		return sConsent;
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		sActivity = activity;
		sAppId = appId;
		sAppSignature = appSignature;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	public static ChartboostDelegate getDelegate() {
		return sDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		if (activity == sActivity) {
			sActivity = null;
			sShownInterstitial = null;
		}
	}

	/** The location of the interstitial on screen, or null: what the player sees. */
	public static String getShownInterstitial() {
		return sShownInterstitial;
	}

	/** Closes a shown interstitial and returns true; false lets the activity handle back itself. */
	public static boolean onBackPressed() {
		boolean closed = sShownInterstitial != null;
		sShownInterstitial = null;
		return closed;
	}

	public static void showInterstitial(String location) {
		CBError.CBImpressionError error = loadError();
		if (error == null) {
			sShownInterstitial = location;
			sDelegate.didDisplayInterstitial(location);
		} else {
			sDelegate.didFailToLoadInterstitial(location, error);
		}
	}

	public static void showRewardedVideo(String location) {
		CBError.CBImpressionError error = loadError();
		if (error == null) {
			sDelegate.didCompleteRewardedVideo(location, REWARD);
		} else {
			sDelegate.didFailToLoadRewardedVideo(location, error);
		}
	}

	private static CBError.CBImpressionError loadError() {
		if (sActivity == null) {
			return CBError.CBImpressionError.SESSION_NOT_STARTED;
		}
		NetworkInfo network = ((ConnectivityManager) sActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return (network == null || !network.isConnected()) ? CBError.CBImpressionError.INTERNET_UNAVAILABLE : null;
	}
}
