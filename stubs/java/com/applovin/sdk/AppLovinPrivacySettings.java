/* Stand-in for the AppLovin SDK's privacy settings: keeps the values it is given. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
	private static boolean sHasUserConsent = false;
	private static boolean sAgeRestrictedUser = false;

	/**
	 * Ignores the context, which AppLovin uses to store the value.
	 */
	public static void setHasUserConsent(boolean hasUserConsent, Context context) {
		sHasUserConsent = hasUserConsent;
	}

	public static boolean hasUserConsent(Context context) {
		return sHasUserConsent;
	}

	public static void setIsAgeRestrictedUser(boolean ageRestrictedUser, Context context) {
		sAgeRestrictedUser = ageRestrictedUser;
	}

	public static boolean isAgeRestrictedUser(Context context) {
		return sAgeRestrictedUser;
	}
}
