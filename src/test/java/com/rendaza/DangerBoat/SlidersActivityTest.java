/*
 * Checks SlidersActivity's lifecycle, frame loop, window insets, system UI, analytics and device
 * queries, reading the engine's log under the "SlidersEngine" tag and the activity's shadow.
 */
package com.rendaza.DangerBoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SlidersActivityTest extends GameTestCase {
	private static List<Float> frameTimes() {
		List<Float> times = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SlidersEngine")) {
			if (item.msg.startsWith("triggerRenderFrame(")) {
				// Skips the 19 characters of "triggerRenderFrame(" and the closing parenthesis, so
				// "triggerRenderFrame(0.016)" gives 0.016.
				times.add(Float.parseFloat(item.msg.substring(19, item.msg.length() - 1)));
			}
		}
		return times;
	}

	@Test
	public void startsAndRunsItsLifecycle() {
		// Built without launch(), so the first frames stay in the log; five 16 ms frames must log
		// more than three frame calls.
		ActivityController<SlidersActivity> controller = Robolectric.buildActivity(SlidersActivity.class).setup();
		SlidersActivity activity = controller.get();
		runFrames(5);

		assertEquals(activity, SlidersActivity.getInstance());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(IAPCoinStoreManager.isIAPStoreAvailable());
		assertTrue(SlidersActivity.signInGameServices());
		assertTrue(frameTimes().size() > 3);

		controller.pause();
		// Pausing stops the frame loop: five more frames add no frame calls.
		int frames = frameTimes().size();
		runFrames(5);
		assertEquals(frames, frameTimes().size());

		controller.stop().destroy();
		// Destroying clears the static instance and closes the store.
		assertNull(SlidersActivity.getInstance());
		assertFalse(IAPCoinStoreManager.isIAPStoreAvailable());
	}

	@Test
	public void frameLoopGivesZeroThenTheElapsedTime() {
		Robolectric.buildActivity(SlidersActivity.class).setup();
		runFrames(2);
		List<Float> times = frameTimes();
		// The first frame gets 0 and the next one the 16 ms frame delay in seconds, 0.016.
		assertEquals(0f, times.get(0), 0f);
		assertEquals(0.016f, times.get(1), 0.0001f);
	}

	@Test
	public void insetsReachTheSafeZoneAsLeftRightTopBottom() {
		SlidersActivity activity = launch();
		WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
		activity.getWindow().getDecorView().dispatchApplyWindowInsets(insets);
		// Insets.of takes left, top, right, bottom, so (1, 2, 3, 4) reaches the engine as (1, 3,
		// 2, 4).
		assertTrue(engineCalls().contains("safeZoneChanged(1, 3, 2, 4)"));
	}

	@Test
	public void navBarIsHiddenAgainOneSecondAfterItShows() {
		// With no permanent menu key, launch leaves the decor view at SYSTEM_UI_FLAG_LOW_PROFILE.
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		SlidersActivity activity = launch();
		View decor = activity.getWindow().getDecorView();
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());

		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
		// At 999 ms after the bar showed it is still visible; one more millisecond restores low
		// profile, so the delay is exactly one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
	}

	@Test
	public void analyticsAcceptOnlyCompleteData() {
		// Called without launch(): end-run data needs four values, so three or null are refused,
		// and an event needs at least one string.
		assertTrue(SlidersActivity.analyticsLogDeviceData());
		assertTrue(SlidersActivity.analyticsLogEndRunData(new int[] {1200, 35, 2, 1}));
		assertFalse(SlidersActivity.analyticsLogEndRunData(new int[] {1200, 35, 2}));
		assertFalse(SlidersActivity.analyticsLogEndRunData(null));
		assertTrue(SlidersActivity.analyticsLogEvent(new String[] {"RunStarted"}));
		assertFalse(SlidersActivity.analyticsLogEvent(new String[] {}));
	}

	@Test
	public void deviceQueriesReadTheHost() {
		launch();
		assertEquals("1.0.1", SlidersActivity.getAppVersion());
		assertTrue(SlidersActivity.useTriggeredRenderFrame());
		// Reachability follows the active network, which goOffline() removes.
		assertTrue(SlidersActivity.isInternetReachable());
		goOffline();
		assertFalse(SlidersActivity.isInternetReachable());
	}

	@Test
	public void webAddressOpensInTheBrowser() {
		SlidersActivity activity = launch();
		// An empty address starts nothing; a non-empty one starts an ACTION_VIEW intent with the
		// parsed URI.
		SlidersActivity.launchWebAddress("");
		assertNull(shadowOf(activity).getNextStartedActivity());

		SlidersActivity.launchWebAddress("https://example.com/boats");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/boats"), intent.getData());
	}
}
