/*
 * Covers sign-in to the game services, the leaderboard screen, score submission and achievements
 * through SlidersActivity. Games.Players.setCurrentPlayer decides whether a player is signed in:
 * with none, sign-in opens a screen started for result, and the test answers it with receiveResult
 * after choosing the player. signInScreen and signIn wrap those two paths, and each waits one
 * frame for the answer.
 */
package com.rendaza.DangerBoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.rendaza.DangerBoat.GooglePlayUtil.BaseGameUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GameServicesTest extends GameTestCase {
	/**
	 * The signed-in player; its ID is checked as the holder of the submitted score.
	 */
	private static final Player SKIPPER = new Player("p-skipper", "Skipper");

	/** Asks for sign-in with nobody signed in on the device and returns the sign-in screen that opened. */
	private static ShadowActivity.IntentForResult signInScreen(SlidersActivity activity) {
		Games.Players.setCurrentPlayer(null);
		SlidersActivity.signInGameServices();
		idle();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static void signIn() {
		Games.Players.setCurrentPlayer(SKIPPER);
		SlidersActivity.signInGameServices();
		idle();
	}

	@Test
	public void signInGoesThroughTheSignInScreen() {
		SlidersActivity activity = launch();
		ShadowActivity.IntentForResult screen = signInScreen(activity);
		// The sign-in screen is started with request code 9001.
		assertEquals(9001, screen.requestCode);

		// The player is set before the OK result is delivered, so the reconnect that follows finds
		// a signed-in player and reports success once.
		Games.Players.setCurrentPlayer(SKIPPER);
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals(Collections.singletonList("gameServicesSignInSuccess()"), engineCalls());
	}

	@Test
	public void cancelledSignInDoesNotReconnect() {
		SlidersActivity activity = launch();
		ShadowActivity.IntentForResult screen = signInScreen(activity);
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		idle();
		// A cancelled screen opens no new one and reports nothing to the engine.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(engineCalls().isEmpty());
	}

	@Test
	public void failureWithoutResolutionShowsTheFallbackMessage() {
		SlidersActivity activity = launch();
		String message = activity.getString(R.string.sign_in_other_error);
		// A null client is enough here: a NETWORK_ERROR result built without a pending intent has
		// no resolution, so resolveConnectionFailure never reaches client.connect() and only shows
		// the dialog.
		assertFalse(BaseGameUtils.resolveConnectionFailure(activity, null, new ConnectionResult(ConnectionResult.NETWORK_ERROR), 9001, message));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
	}

	@Test
	public void leaderboardsOpenAfterSignIn() {
		SlidersActivity activity = launch();
		// Asked for while signed out, leaderboards first open the sign-in screen (9001); after an
		// OK result the leaderboard screen follows with code 5001, and a later request opens it
		// directly.
		Games.Players.setCurrentPlayer(null);
		SlidersActivity.showLeaderboardDialog();
		idle();
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9001, screen.requestCode);

		Games.Players.setCurrentPlayer(SKIPPER);
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
		idle();
		ShadowActivity.IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, leaderboards.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", leaderboards.intent.getAction());

		SlidersActivity.showLeaderboardDialog();
		idle();
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void scoresAreSubmittedOnlyWhileSignedIn() {
		launch();
		// The score of 900 comes before sign-in and is not recorded; of 1500 and 1200 only the
		// higher stays, so one score is loaded.
		SlidersActivity.submitScore(900, "lb_distance");
		signIn();
		SlidersActivity.submitScore(1500, "lb_distance");
		SlidersActivity.submitScore(1200, "lb_distance");
		// One-element array so the lambda can store the loaded buffer.
		LeaderboardScoreBuffer[] scores = new LeaderboardScoreBuffer[1];
		Games.Leaderboards.loadPlayerCenteredScores(null, "lb_distance", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 25)
				.setResultCallback(result -> scores[0] = result.getScores());
		idle();
		assertEquals(1, scores[0].getCount());
		assertEquals(1500, scores[0].get(0).getRawScore());
		assertEquals("p-skipper", scores[0].get(0).getScoreHolder().getPlayerId());
	}

	@Test
	public void achievementsUnlockByResourceName() {
		launch();
		signIn();
		// A copy, so the later comparison sees any change made by the unknown name.
		Set<String> before = new HashSet<>(Games.Achievements.getUnlockedIds());
		SlidersActivity.unlockAchievement("NO_SUCH_ACHIEVEMENT");
		assertEquals(before, Games.Achievements.getUnlockedIds());
		SlidersActivity.unlockAchievement("YOUR_ACHIEVEMENT_NAME");
		assertTrue(Games.Achievements.getUnlockedIds().contains("YOUR_ACHIEVEMENT_ID"));
	}
}
