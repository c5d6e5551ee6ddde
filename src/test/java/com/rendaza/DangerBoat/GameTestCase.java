package com.rendaza.DangerBoat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as the host does and reads what reached the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	@Before
	public void frameEvery16ms() {
		// Unpaused, Robolectric runs the next frame at once, and a frame loop would never return.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
	}

	/** Starts the game and lets its first frame be drawn; what that sent to the engine is left out. */
	protected static SlidersActivity launch() {
		SlidersActivity activity = Robolectric.buildActivity(SlidersActivity.class).setup().get();
		idle();
		ShadowLog.clear();
		return activity;
	}

	/**
	 * Lets one frame pass. The paused choreographer draws a frame only when the clock passes the
	 * next vsync, and until a pending layout is drawn its sync barrier holds back posted answers.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	protected static void runFrames(int count) {
		for (int i = 0; i < count; i++) {
			idle();
		}
	}

	/** The engine stand-in's log: one line for each native call, frames left out. */
	protected static List<String> engineCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SlidersEngine")) {
			if (!item.msg.startsWith("triggerRenderFrame")) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	protected static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}
}
