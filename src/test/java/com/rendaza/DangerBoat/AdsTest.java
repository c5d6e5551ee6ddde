/*
 * Drives the game's ad calls on SlidersActivity and checks what each one reports to the engine,
 * read back through engineCalls() as lines such as "adSuccess()" or "videoAdFailure()". Each test
 * starts with launch(), which clears the log, so only calls made after it count, and goOffline()
 * removes the active network so the next request fails. The consent tests set the default locale
 * before launch() and read back the privacy settings each ad SDK was given.
 */
package com.rendaza.DangerBoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

public class AdsTest extends GameTestCase {
	@Test
	public void appLovinInterstitialIsShownOnlineAndFailsOffline() {
		launch();
		SlidersActivity.showAppLovinAd(true);
		goOffline();
		SlidersActivity.showAppLovinAd(true);
		// The online request answers adSuccess() and the offline one adFailure(), in call order.
		assertEquals(Arrays.asList("adSuccess()", "adFailure()"), engineCalls());
	}

	@Test
	public void chartboostInterstitialIsShownWhereTheGameAsks() {
		launch();
		// true asks for the "MainMenu" location and false for "EndGame"; each shown ad counts as
		// one adSuccess().
		SlidersActivity.showChartboostAd(true);
		assertEquals("MainMenu", Chartboost.getShownInterstitial());
		SlidersActivity.showChartboostAd(false);
		assertEquals("EndGame", Chartboost.getShownInterstitial());
		goOffline();
		SlidersActivity.showChartboostAd(true);
		assertEquals(Arrays.asList("adSuccess()", "adSuccess()", "adFailure()"), engineCalls());
	}

	@Test
	public void backClosesAShownInterstitialBeforeTheGame() {
		SlidersActivity activity = launch();
		SlidersActivity.showChartboostAd(true);
		// The first back press closes the shown interstitial and leaves the activity running; only
		// the second one finishes it.
		activity.onBackPressed();
		assertNull(Chartboost.getShownInterstitial());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chartboostRewardedVideoReportsOnlyWhatWasAskedFor() {
		launch();
		SlidersActivity.showChartboostVideoAd();
		goOffline();
		SlidersActivity.showChartboostVideoAd();
		assertEquals(Arrays.asList("videoAdSuccess()", "videoAdFailure()"), engineCalls());
		// A load failure that arrives after both answers were reported adds no third engine call.
		Chartboost.getDelegate().didFailToLoadRewardedVideo("Default", CBError.CBImpressionError.INTERNET_UNAVAILABLE);
		assertEquals(2, engineCalls().size());
	}

	@Test
	public void adColonyRewardedVideoIsWatchedOnlineAndFailsOffline() {
		launch();
		// AdColony here fills only a configured zone while a network is connected, and show()
		// closes the ad at once, which the game reports as videoAdSuccess(); offline,
		// onRequestNotFilled gives videoAdFailure().
		SlidersActivity.showAdColonyVideoAd();
		goOffline();
		SlidersActivity.showAdColonyVideoAd();
		assertEquals(Arrays.asList("videoAdSuccess()", "videoAdFailure()"), engineCalls());
	}

	@Test
	public void consentFollowsTheLocaleAndTheGame() {
		Locale.setDefault(Locale.GERMANY);
		SlidersActivity activity = launch();
		assertEquals(Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL, Chartboost.getPIDataUseConsent(activity));
		assertTrue(AdColony.getAppOptions().getGDPRRequired());
		assertEquals("0", AdColony.getAppOptions().getGDPRConsentString());
		assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
		assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity));

		// These arguments lift the restrictions the German locale set at launch, but the GDPR flag
		// stays true because it follows the locale, not the game.
		SlidersActivity.setThirdPartyDataRestrictions(false, false, true);
		assertEquals(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, Chartboost.getPIDataUseConsent(activity));
		assertTrue(AdColony.getAppOptions().getGDPRRequired());
		assertEquals("1", AdColony.getAppOptions().getGDPRConsentString());
		assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
		assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
	}

	@Test
	public void consentIsGivenOutsideTheListedCountries() {
		// Outside the listed countries every SDK gets consent at launch without any call from the
		// game.
		Locale.setDefault(Locale.US);
		SlidersActivity activity = launch();
		assertFalse(SlidersActivity.doesLocaleRequireConsent());
		assertEquals(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, Chartboost.getPIDataUseConsent(activity));
		assertFalse(AdColony.getAppOptions().getGDPRRequired());
		assertEquals("1", AdColony.getAppOptions().getGDPRConsentString());
		assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
		assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
	}
}
