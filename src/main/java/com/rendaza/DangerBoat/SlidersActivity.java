/*
 * Connects a native game engine, loaded from the Sliders_android library, to Android window
 * services, ad SDKs, game services and device queries. The activity stores itself in a static
 * field, set in onCreate and cleared in onDestroy, so static methods called from native code can
 * reach it. Most of those methods post their work to the UI thread and check the instance again
 * when it runs. Ad SDK callbacks become native calls: adSuccess or adFailure for interstitials,
 * videoAdSuccess or videoAdFailure for videos. onCreate derives a consent state from the locale
 * country and gives it to each ad SDK before initializing it, and window listeners keep the nav
 * bar in low-profile mode and report insets to native as a safe zone.
 */
package com.rendaza.DangerBoat;

import android.annotation.TargetApi;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The activity is its own AppLovin load and display listener, which lets showAppLovinAd and
 * adReceived pass `this` straight to the SDK.
 */
public class SlidersActivity extends NativeActivity implements AppLovinAdLoadListener, AppLovinAdDisplayListener {
	static {
		// Loading in the static initializer makes the native methods below resolvable before any
		// instance method runs; if the library can't load, initializing the class fails.
		System.loadLibrary( "Sliders_android" );
	}
	/**
	 * Set on the UI thread just before a rewarded video is requested and cleared when it completes
	 * or fails. Because of this, load failures with no show request pending are not reported.
	 */
	private boolean mChartboostVideoAdInProgress = false;
	/**
	 * The single live activity. Static entry points return early or give defaults while it is
	 * null, that is, before onCreate or after onDestroy.
	 */
	private static SlidersActivity mInstance = null;
	/**
	 * Each Chartboost event becomes one native call: an interstitial display reports adSuccess, an
	 * interstitial load failure reports adFailure, and a completed rewarded video reports
	 * videoAdSuccess.
	 */
	private ChartboostDelegate mSlidersChartboostDelegate = new ChartboostDelegate() {
		@Override
		public void didDisplayInterstitial(final String location) {
			adSuccess();
		}

		@Override
		public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error) {
			adFailure();
		}

		@Override
		public void didCompleteRewardedVideo(final String location, final int reward) {
			if (mInstance != null) {
				// Cleared before success is reported, so a later rewarded-video load failure is
				// ignored unless a new show request sets the flag again.
				mInstance.mChartboostVideoAdInProgress = false;
			}
			videoAdSuccess();
		}

		@Override
		public void didFailToLoadRewardedVideo(final String location, final CBError.CBImpressionError error) {
			// Only report the failure if it occurred after we asked for the video to be shown.
			if (mInstance != null && mInstance.mChartboostVideoAdInProgress) {
				mInstance.mChartboostVideoAdInProgress = false;
				videoAdFailure();
			}
		}
	};
	/**
	 * configure in onCreate and requestInterstitial in showAdColonyVideoAd both read this field,
	 * so both always name the same zone.
	 */
	private static String mAdColonyZoneID = "YOUR_ADCOLONY_ZONE_ID";
	/**
	 * A filled request is shown at once, and success is reported only when the ad closes. A null
	 * ad or an unfilled request reports videoAdFailure.
	 */
	private AdColonyInterstitialListener mAdColonyInterstitialListener = new AdColonyInterstitialListener() {
		@Override
		public void onRequestFilled(AdColonyInterstitial ad) {
			if (ad != null) {
				ad.show();
			} else {
				videoAdFailure();
			}
		}

		@Override
		public void onRequestNotFilled(AdColonyZone zone) {
			videoAdFailure();
		}

		@Override
		public void onClosed(AdColonyInterstitial ad) {
			videoAdSuccess();
		}
	};
	/**
	 * Written on the caller's thread in showChartboostAd: the location last asked for. Each posted
	 * runnable uses its own call's flag, so a second call can't change the first one's location.
	 */
	private boolean mChartboostCalledFromMainMenu = true;
	private IAPCoinStoreManager mCoinStoreManager = null;
	private GoogleGameServicesManager mGameServicesManager = null;
	/**
	 * Created only when useTriggeredRenderFrame is true. onResume and onPause use it behind the
	 * same check, so they never reach it while it is null.
	 */
	private SlidersChoreographerHandler mChoreographerHandler = null;
	private View.OnSystemUiVisibilityChangeListener mOnSystemUiVisibilityChangeListener = null;
	private View.OnApplyWindowInsetsListener mOnApplyWindowInsetsListener = null;
	
	public static SlidersActivity getInstance() {
		return mInstance;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set first because hasNavBar reads the application context through mInstance, and
		// getAppVersion needs it to look up the package.
		mInstance = this;
		
		getAppVersion();
	
        // Add a listener that turns the app back to full screen mode if the user
        // shows the system nav bar.
        if (this.hasNavBar()) {
			this.hideNavBar();
			// The visibility listener is attached only when a software nav bar was detected. It
			// hides the bar again whenever the user reveals it.
			if (getWindow() != null && getWindow().getDecorView() != null) {
                if (mOnSystemUiVisibilityChangeListener == null ) {
                    mOnSystemUiVisibilityChangeListener = new SlidersSystemUiVisibilityChangeListener();
                }
				getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(mOnSystemUiVisibilityChangeListener);
			}
		}
		
		if (getWindow() != null) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		// Listen for insets that affect the safe zone areas. The insets listener exists from API 20.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && getWindow() != null && getWindow().getDecorView() != null) {
            if (mOnApplyWindowInsetsListener == null ) {
                mOnApplyWindowInsetsListener = new SlidersApplyWindowInsetsListener();
            }
			getWindow().getDecorView().setOnApplyWindowInsetsListener(mOnApplyWindowInsetsListener);
		}
		
		// EU law requires user consent for how their data is used by third parties.
		// Check how the device is currently configured and update third party consent status when SDKs are initialized.
		// There is no native api to check the EU status, so we must check if the users device is configured in one of the EU member countries.
		boolean gdpr = this.doesLocaleRequireConsent();
		// Example: country "FR" makes gdpr true and both restrictions true, so Chartboost gets
		// NO_BEHAVIORAL, AdColony gets consent "0" and AppLovin gets no consent plus
		// age-restricted. Country "US" gives YES_BEHAVIORAL, "1", consent and not age-restricted.
		boolean userRestricted = false;
		boolean ageRestricted = false;
		if (gdpr) {
			// Third party ads can be shown, but have no access to user data.
			userRestricted = true;
			ageRestricted = true;
		}
		
		String appID = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		// Consent is given to Chartboost before startWithAppId, so the SDK starts with the right
		// setting.
		if (!userRestricted && !ageRestricted) {
			Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
		} else {
			Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);
		}
		Chartboost.startWithAppId(this, appID, appSignature);
		Chartboost.setDelegate(mSlidersChartboostDelegate);
		
		// Notify Chartboost of the beginning of a user session.
		Chartboost.onCreate(this);

		// The AdColony options carry the same consent rule and go in with configure, so the first
		// requests already use them.
		AdColonyAppOptions ACOptions = new AdColonyAppOptions();
		ACOptions.setGDPRRequired(gdpr);
		if (!userRestricted && !ageRestricted) {
			ACOptions.setGDPRConsentString("1");
		} else {
			ACOptions.setGDPRConsentString("0");
		}
		AdColony.configure(this, ACOptions, "YOUR_ADCOLONY_APP_ID", mAdColonyZoneID);

		// AppLovin privacy flags are set before initializeSdk for the same reason.
		AppLovinPrivacySettings.setHasUserConsent(!userRestricted, mInstance.getApplicationContext());
		AppLovinPrivacySettings.setIsAgeRestrictedUser(ageRestricted, mInstance.getApplicationContext());
		AppLovinSdk.initializeSdk(this);

		mCoinStoreManager = new IAPCoinStoreManager();
		mCoinStoreManager.init(this);
		
		mGameServicesManager = new GoogleGameServicesManager();
		mGameServicesManager.init(this);

		// The handler is only built here. Its callbacks start in onResume.
		if (useTriggeredRenderFrame()) {
            mChoreographerHandler = new SlidersChoreographerHandler();
        }
	}

	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
		if (mGameServicesManager != null) {
			mGameServicesManager.onStart(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Low-profile mode is applied again each time the activity returns to the foreground.
		this.hideNavBar();
		Chartboost.onResume(this);

        if (useTriggeredRenderFrame()) {
	        // Frame callbacks are registered only while resumed, and onPause removes them, so
	        // triggerRenderFrame does not run while the activity is paused.
	        mChoreographerHandler.addCallback();
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);

        if (useTriggeredRenderFrame()) {
	        mChoreographerHandler.removeCallback();
        }
	}

	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		if (mGameServicesManager != null) {
			mGameServicesManager.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared before anything else, so runnables already posted and the window listeners,
		// which all check the instance, stop using this activity.
		mInstance = null;
		super.onDestroy();
		Chartboost.onDestroy(this);
		// Each manager is shut down and nulled, so static game-service calls arriving afterward
		// return false.
		if (mCoinStoreManager != null) {
			mCoinStoreManager.shutdown();
			mCoinStoreManager = null;
		}
		if (mGameServicesManager != null) {
			mGameServicesManager.shutdown();
			mGameServicesManager = null;
		}
	}

	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (!Chartboost.onBackPressed()) {
			// Default back handling runs only when Chartboost did not consume the press.
			super.onBackPressed();
		}
	}

	/**
	 * Any device on API 14 or later without a permanent menu key counts as having a software nav
	 * bar. Below API 14 the answer is always false. It reads mInstance, so onCreate must have set
	 * it.
	 */
	public boolean hasNavBar() {
		boolean hasNavBar = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			boolean hasPermanentMenuKey = ViewConfiguration.get(mInstance.getApplicationContext()).hasPermanentMenuKey();
			if (!hasPermanentMenuKey) {
				hasNavBar = true;
			}
		}
		return hasNavBar;
	}
	
	public void hideNavBar() {
		//If we have a nav bar, hide it. Figure out if we have a software nav bar and do not tamper with hw nav buttons.
		if (hasNavBar()) {
			Window window = getWindow();
			if (window != null) {
				View view = window.getDecorView();
				// The whole visibility value is compared, so any other flag combination, such as 0
				// after the user reveals the bar, is replaced by exactly LOW_PROFILE.
				if ((view != null) && (view.getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LOW_PROFILE)) {
					view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
				}
			}
		}
	}
	
	/**
	 * Loads the next interstitial on the UI thread with this activity as the load listener. The
	 * result arrives in adReceived or failedToReceiveAd. The instance is checked again because the
	 * activity may be destroyed between posting and running.
	 */
	public static void showAppLovinAd(boolean mainMenu) {
		if (mInstance != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null) {
						AppLovinSdk.getInstance(mInstance).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, mInstance);
					}
				}
			});
		}
	}

	@Override
	public void adReceived(final AppLovinAd appLovinAd) {
		if (appLovinAd != null) {
			final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
			interstitialAd.setAdDisplayListener(this);
			interstitialAd.showAndRender(appLovinAd);
		}
	}

	@Override
	public void failedToReceiveAd(final int errorCode) {
		adFailure();
	}

	@Override
	public void adDisplayed(final AppLovinAd appLovinAd) {
		adSuccess();
	}

	@Override
	public void adHidden(final AppLovinAd appLovinAd) {
	}
	
	/**
	 * The outcome reaches native through the delegate's interstitial callbacks. The runnable only
	 * calls static Chartboost methods, so it does not check the instance again.
	 */
	public static void showChartboostAd(final boolean mainMenu) {
		if (mInstance != null) {
			mInstance.mChartboostCalledFromMainMenu = mainMenu;
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mainMenu) {
						Chartboost.showInterstitial("MainMenu");
					} else {
						Chartboost.showInterstitial("EndGame");
					}
				}
			});
		}
	}
	
	public static void showChartboostVideoAd() {
		if (mInstance != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null) {
						// The flag is set on the same thread as the delegate callbacks, right
						// before the request, so a failure that follows this request is reported.
						mInstance.mChartboostVideoAdInProgress = true;
						Chartboost.showRewardedVideo("Default");
					}
				}
			});
		}
	}
	
	public static void showAdColonyVideoAd() {
		if (mInstance != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null) {
						// The shared listener shows the ad once filled, and reports the result
						// when it closes or fails.
						AdColony.requestInterstitial(mAdColonyZoneID, mInstance.mAdColonyInterstitialListener);
					}
				}
			});
		}
	}

	public static boolean analyticsLogDeviceData() {
		boolean success = true;

		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String deviceName;
		// Example: manufacturer "Maker", model "Maker Tab" gives "Maker Tab", while model "Tab"
		// gives "Maker Tab" as well, so the maker never appears twice.
		if (model.startsWith(manufacturer)) {
			deviceName = model;
		} else {
			deviceName = manufacturer + " " + model;
		}
		
		//Get the android version the device reports.
		String osVersion = Build.VERSION.RELEASE;
		
		HashMap<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("Device", deviceName);
		paramsMap.put("Firmware", osVersion);
		
		return success;
	}
	
	/**
	 * Expects at least four values in the order distance, coins, powers and control flag. A
	 * nonzero flag means "Tilt" and zero means "Touch". Example: {120, 8, 2, 0} gives Distance
	 * "120", Coins "8", Powers "2", Controls "Touch". A null array or fewer than four values
	 * returns false.
	 */
	public static boolean analyticsLogEndRunData(int[] metricsData) {
		boolean success = true;
		if (metricsData != null && metricsData.length >= 4) {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			String trackerData = null;
			
			trackerData = Integer.toString(metricsData[0]);
			paramsMap.put("Distance", trackerData);
			
			trackerData = Integer.toString(metricsData[1]);
			paramsMap.put("Coins", trackerData);
			
			trackerData = Integer.toString(metricsData[2]);
			paramsMap.put("Powers", trackerData);
			
			if (metricsData[3] != 0) {
				paramsMap.put("Controls", "Tilt");
			} else {
				paramsMap.put("Controls", "Touch");
			}
		} else {
			success = false;
		}
		return success;
	}
	
	/**
	 * args must not be null. args[0] is the event name and an optional args[1] goes under "Value".
	 * An empty array returns false.
	 */
	public static boolean analyticsLogEvent(String[] args) {
		boolean success = false;
		if (args.length >= 1) {
			String eventName = args[0];
			HashMap<String,String> paramsMap = null;
			if (args.length >= 2) {
				paramsMap = new HashMap<String,String>();
				paramsMap.put("Value", args[1]);
			}
			success = true;
		}
		return success;
	}
	
	/**
	 * Applies the same mapping as onCreate to flags from the caller. AdColony is updated through
	 * setAppOptions because it is already configured. It uses mInstance directly, so it must be
	 * called while the activity exists.
	 */
	public static void setThirdPartyDataRestrictions(boolean userRestricted, boolean ageRestricted, boolean gdpr) {
		//Update the Chartboost consent status.
		if (!userRestricted && !ageRestricted) {
			Chartboost.setPIDataUseConsent(mInstance, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
		} else {
			Chartboost.setPIDataUseConsent(mInstance, Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);
		}
		//Update the AdColony consent status.
		AdColonyAppOptions ACOptions = new AdColonyAppOptions();
		ACOptions.setGDPRRequired(gdpr);
		if (!userRestricted && !ageRestricted) {
			ACOptions.setGDPRConsentString("1");
		} else {
			ACOptions.setGDPRConsentString("0");
		}
		AdColony.setAppOptions(ACOptions);
		
		//Update the AppLovin consent status.
		AppLovinPrivacySettings.setHasUserConsent(!userRestricted, mInstance.getApplicationContext());
		AppLovinPrivacySettings.setIsAgeRestrictedUser(ageRestricted, mInstance.getApplicationContext());
	}
	
	public static String getLocaleCountryCode() {
		Locale locale = Locale.getDefault();
		return locale.getCountry();
	}
	
	/**
	 * Matching is exact and case-sensitive against the two-letter codes, for example "DE" gives
	 * true and "US" gives false. It follows the device's locale setting, not where the device is.
	 */
	public static boolean doesLocaleRequireConsent() {
		boolean gdpr;
		String[] euarray = {"AT","BE","BG","HR","CY","CZ","DK","EE","FI","FR","DE","GR","HU","IE","IS","IT","LV","LI","LT","LU","MT","NL","NO","PL","PT","RO","SK","SI","ES","SE","CH","GB"};
		String countryCode = SlidersActivity.getLocaleCountryCode();
		gdpr = Arrays.asList(euarray).contains(countryCode);
		return gdpr;
	}
	
	/*-------------------------------------------------*\
	 *  Native Methods - Implemented in native code    *
	\*-------------------------------------------------*/
	
	// Java can trigger these methods to notify the engine.
	public native void adSuccess();
	public native void adFailure();
	public native void videoAdSuccess();
	public native void videoAdFailure();
	/**
	 * Called by SlidersChoreographerHandler once per vsync, with the seconds elapsed since the
	 * previous frame.
	 */
	public native void triggerRenderFrame(float deltaTimeSec);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		// The game services manager sees each result first. Only results it does not handle go to
		// the default implementation.
		if (!handled && mGameServicesManager != null) {
			if (mGameServicesManager.handleActivityResult(requestCode, resultCode, data)) {
				handled = true;
			}
		}
		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * True means the request was posted, not that sign-in worked. The runnable checks the activity
	 * and manager again because either may be gone when it runs.
	 */
	public static boolean signInGameServices() {
		boolean success = false;
		if (mInstance != null && mInstance.mGameServicesManager != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null && mInstance.mGameServicesManager != null) {
						mInstance.mGameServicesManager.signInGameServices();
					}
				}
			});
			success = true;
		}
		return success;
	}

	/**
	 * Same contract as signInGameServices: true only means the dialog request was queued.
	 */
	public static boolean showLeaderboardDialog() {
		boolean success = false;
		if (mInstance != null && mInstance.mGameServicesManager != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null && mInstance.mGameServicesManager != null) {
						mInstance.mGameServicesManager.showLeaderboardDialog();
					}
				}
			});
			success = true;
		}
		return success;
	}

	/**
	 * The arguments arrive as (value, name) and are passed on as (name, value).
	 */
	public static boolean submitScore(final long value, final String leaderboardName) {
		boolean success = false;
		if (mInstance != null && mInstance.mGameServicesManager != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null && mInstance.mGameServicesManager != null) {
						mInstance.mGameServicesManager.submitScore(leaderboardName, value);
					}
				}
			});
			success = true;
		}
		return success;
	}

	/**
	 * Same contract as signInGameServices: true only means the unlock was queued.
	 */
	public static boolean unlockAchievement(final String achievementName) {
		boolean success = false;
		if (mInstance != null && mInstance.mGameServicesManager != null) {
			mInstance.runOnUiThread(new Runnable() {
				public void run() {
					if (mInstance != null && mInstance.mGameServicesManager != null) {
						mInstance.mGameServicesManager.unlockAchievement(achievementName);
					}
				}
			});
			success = true;
		}
		return success;
	}

	public native boolean gameServicesSignInSuccess();

	/**
	 * Returns the display's Surface rotation constant, 0 to 3 for 0 to 270 degrees in quarter
	 * turns. It returns 0 when there is no activity or window manager.
	 */
	public static int getDeviceRotation() {
		int rv;
		rv = 0;
		if (mInstance != null) {
			WindowManager manager = (WindowManager) mInstance.getSystemService(Context.WINDOW_SERVICE);
			if (manager != null) {
				rv = manager.getDefaultDisplay().getRotation();
			}
		}
		return rv;
	}

	/**
	 * Falls back to 60.0f when there is no activity or window manager.
	 */
	public static float getDeviceRefreshRate() {
		float rv;
		rv = 60.0f;
		if (mInstance != null) {
			WindowManager manager = (WindowManager) mInstance.getSystemService(Context.WINDOW_SERVICE);
			if (manager != null) {
				rv = manager.getDefaultDisplay().getRefreshRate();
			}
		}
		return rv;
	}

	/**
	 * Returns -1 when there is no activity, window or decor view. Before the first layout the view
	 * itself reports 0.
	 */
	public static int getViewWidth() {
		int rv;
		rv = -1;
		if (mInstance != null) {
			Window win = mInstance.getWindow();
			if (win != null) {
				if (win.getDecorView() != null) {
					View view = win.getDecorView();
					rv = view.getWidth();
				}
			}
		}
		return rv;
	}

	/**
	 * Uses the same fallbacks as getViewWidth.
	 */
	public static int getViewHeight() {
		int rv;
		rv = -1;
		if (mInstance != null) {
			Window win = mInstance.getWindow();
			if (win != null) {
				if (win.getDecorView() != null) {
					View view = win.getDecorView();
					rv = view.getHeight();
				}
			}
		}
		return rv;
	}

	// Asynchronously launch the desired webpage in the device's default web browser.
	public static void launchWebAddress(String webAddress) {
		// webAddress must not be null, and an empty string does nothing. startActivity runs on the
		// calling thread, not through runOnUiThread.
		if (!webAddress.isEmpty() && mInstance != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress));
			mInstance.startActivity(browserIntent);
		}
	}

	public static boolean isInternetReachable() {
		boolean rv = false;

		if (mInstance != null) {
			ConnectivityManager cm = (ConnectivityManager) mInstance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// A network that is still connecting counts as reachable.
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				rv = true;
			}
		}

		return rv;
	}

	/**
	 * Returns "1.0" when there is no activity or when the package lookup throws
	 * NameNotFoundException. Otherwise it returns the installed versionName.
	 */
	public static String getAppVersion() {
		String rv = "1.0";
		try {
			if (mInstance != null) {
				PackageManager packageManager = mInstance.getPackageManager();
				String packageName = mInstance.getPackageName();
				if (packageManager != null && packageName != null) {
					PackageInfo info = packageManager.getPackageInfo(packageName, 0);
					if (info != null) {
						rv = info.versionName;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return rv;
	}
	
	public static long getSysClockElapsedRealtimeMS() {
		// Milliseconds since boot, counting deep sleep, so the value does not jump when the wall
		// clock is changed.
		return SystemClock.elapsedRealtime();
	}

    public static boolean useTriggeredRenderFrame() {
	    // Choreographer frame callbacks exist from API 16. Building the handler, starting it on
	    // resume and stopping it on pause are all gated by this check.
	    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    private class SlidersApplyWindowInsetsListener implements View.OnApplyWindowInsetsListener {

        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
	        // Values are read bottom, top, left, right but passed to native in the order left,
	        // right, top, bottom. The insets are returned as received, unconsumed.
	        int bottom = insets.getSystemWindowInsetBottom();
	        int top = insets.getSystemWindowInsetTop();
	        int left = insets.getSystemWindowInsetLeft();
	        int right = insets.getSystemWindowInsetRight();
	        if (SlidersActivity.getInstance() != null) {
		        SlidersActivity.getInstance().safeZoneChanged(left, right, top, bottom);
	        }
	        return insets;
        }
    }

    native public void safeZoneChanged(int l, int r, int t, int b);
	
	/**
	 * Whenever visibility is anything other than exactly LOW_PROFILE, hideNavBar is scheduled one
	 * second later. The Handler is created on the first change and bound to the looper of the
	 * thread delivering the callback. Several changes within a second queue several calls, and
	 * each later call does nothing once low-profile mode is back.
	 */
	private class SlidersSystemUiVisibilityChangeListener implements View.OnSystemUiVisibilityChangeListener{
		Handler mHandler = null;

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onSystemUiVisibilityChange(int visibility) {
			if (visibility != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
				// Post a call to hideNavBar() in one second.
				if (mHandler == null) {
					mHandler = new Handler();
				}
				mHandler.postDelayed(new Runnable() {
					public void run() {
						if(SlidersActivity.getInstance() != null){
							SlidersActivity.getInstance().hideNavBar();
						}
					}
				}, 1000);
			}
		}
	}
}
