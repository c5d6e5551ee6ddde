/*
 * Wraps a Google Play games client for sign-in, leaderboard display, score loading and
 * achievements, reporting back through the SlidersActivity singleton. init must run first, because
 * shutdown, onStop, handleActivityResult and onConnectionSuspended call the client without a null
 * check. Sign-in starts in signInGameServices, which marks a user-started attempt and connects.
 * onConnectionFailed may hand that failure to BaseGameUtils under RC_SIGN_IN, and
 * handleActivityResult then clears the flags and reconnects on success. onConnected reports
 * success and replays a leaderboard request deferred during sign-in, while score loads finish
 * asynchronously in ScoresLoadedListener.
 */
package com.rendaza.DangerBoat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.rendaza.DangerBoat.GooglePlayUtil.BaseGameUtils;

import java.util.ArrayList;

class GoogleGameServicesManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	// Request codes used when invoking sub-activities.
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Request code for the leaderboard activity; handleActivityResult only reacts to RC_SIGN_IN,
	 * so results under this code are ignored.
	 */
	static private final int RC_UNUSED = 5001;

	// Google API client object.
	private GoogleApiClient mGoogleApiClient;

	// Variables to track sign in process.
	private  boolean mResolvingConnectionFailure = false;
	/**
	 * Gates onConnectionFailed so that only failures of a sign-in started through
	 * signInGameServices get a resolution attempt; cleared on that failure or on the sign-in
	 * activity result.
	 */
	private  boolean mSignInProcessActive = false;		// True if we are in the middle of processing a user's sign in.

	// Did the user request a leaderboard be displayed?  We want to continue the sign in process
	// before we display the leaderboard.
	protected boolean mShowLeaderboardOnSignIn = false;

	// Methods.
	public boolean init(Activity activity)
	{
		// Initialize the Google Play services object.
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();
		return true;
	}

	public void shutdown()
	{
		if (mGoogleApiClient.isConnected())
		{
			mGoogleApiClient.disconnect();
		}
		// From here isSignedInGameServices returns false and the null-checked methods skip their
		// work until init builds a new client.
		mGoogleApiClient = null;
	}

	public void onStart(Activity activity)
	{
	}

	public void onStop()
	{
		if (mGoogleApiClient.isConnected())
		{
			mGoogleApiClient.disconnect();
		}
	}

	public boolean handleActivityResult(int requestCode, int responseCode, Intent data)
	{
		// Both flags are reset for any response so a later sign-in can try resolution again.
		if (requestCode == RC_SIGN_IN)
		{
			mSignInProcessActive = false;
			mResolvingConnectionFailure = false;
			// Only a successful resolution reconnects; cancelling or failing leaves the client
			// disconnected.
			if (responseCode == Activity.RESULT_OK)
			{
				mGoogleApiClient.connect();
			}
		}
		// Returns false for every request code, including RC_SIGN_IN.
		return false;
	}

	public boolean isSignedInGameServices()
	{
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void signInGameServices()
	{
		// Don't show the leader board.
		mShowLeaderboardOnSignIn = false;

		// Connect to the API tier.  This will automatically prompt the user for login details
		// if necessary.
		if (mGoogleApiClient != null)
		{
			if (!mGoogleApiClient.isConnected())
			{
				mSignInProcessActive = true;
				mGoogleApiClient.connect();
			}
			else
			{
				// Already connected, so onConnected will not fire again; success is reported here
				// instead.
				if (SlidersActivity.getInstance() != null)
				{
					SlidersActivity.getInstance().gameServicesSignInSuccess();
				}
			}
		}
	}

	/**
	 * Yields "" when not connected or no current player is available; ScoresLoadedListener
	 * compares score holders against this value.
	 */
	public String getSignedInPlayerID()
	{
		String playerID = "";
		if (isSignedInGameServices())
		{
			Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
			if (p != null)
			{
				playerID = p.getPlayerId();
			}
		}
		return playerID;
	}

	public String getSignedInPlayerName()
	{
		String playerName = "";
		if (isSignedInGameServices())
		{
			Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
			if (p != null)
			{
				playerName = p.getDisplayName();
			}
		}
		return playerName;
	}

	public void submitScore(String leaderboardName, long value)
	{
		if (SlidersActivity.getInstance() != null && mGoogleApiClient != null && mGoogleApiClient.isConnected())
		{
			// Scores sent while disconnected are dropped, not queued.
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardName, value);
		}
	}

	public void showLeaderboardDialog()
	{
		if (!isSignedInGameServices())
		{
			signInGameServices();
			// Set after signInGameServices because that call clears the flag; in the other order
			// the deferred request would be lost.
			mShowLeaderboardOnSignIn = true;
		}
		else
		{
			if (SlidersActivity.getInstance() != null && mGoogleApiClient != null)
			{
				SlidersActivity.getInstance().startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_UNUSED);
			}
		}
	}

	public void getLeaderboardScores(String leaderboardName)
	{
		if (SlidersActivity.getInstance() != null && mGoogleApiClient != null && mGoogleApiClient.isConnected())
		{
			// Requests at most 25 public all-time scores around the signed-in player; results
			// arrive in ScoresLoadedListener.
			PendingResult<Leaderboards.LoadScoresResult> pendingResult = Games.Leaderboards.loadPlayerCenteredScores(mGoogleApiClient, leaderboardName, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 25);
			if (pendingResult != null)
			{
				pendingResult.setResultCallback(new ScoresLoadedListener());
			}
		}
	}

	public void unlockAchievement(String achievementName)
	{
		if (SlidersActivity.getInstance() != null && mGoogleApiClient != null && mGoogleApiClient.isConnected())
		{
			// achievementName is a string resource name in the app package, and that resource's
			// text is the ID passed to unlock; 0 means no such resource, so nothing is unlocked.
			int resourceID = SlidersActivity.getInstance().getResources().getIdentifier(achievementName, "string", "com.rendaza.DangerBoat");
			if (resourceID != 0)
			{
				Games.Achievements.unlock(mGoogleApiClient, SlidersActivity.getInstance().getResources().getString(resourceID));
			}
		}
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		// Callback from the Google API indicating successful connection.
		if (SlidersActivity.getInstance() != null)
		{
			SlidersActivity.getInstance().gameServicesSignInSuccess();
		}
		if (mShowLeaderboardOnSignIn && isSignedInGameServices())
		{
			// Cleared before the call so the replay happens once; with the client connected,
			// showLeaderboardDialog goes straight to opening the leaderboards.
			mShowLeaderboardOnSignIn = false;
			showLeaderboardDialog();
		}
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
		// Callback from the Google API indicating the service has been suspended.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
	{
		// Callback from the Google API indicating failure to connect.
		// An attempt to resolve the connection failure using BaseGameUtils.
		// R.string.sign_in_other_error is a generic sign in error message.
		if (!mResolvingConnectionFailure && mSignInProcessActive)
		{
			mSignInProcessActive = false;
			// The helper's return value becomes the resolving flag, blocking further resolution
			// attempts until handleActivityResult resets it.
			mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(SlidersActivity.getInstance(), mGoogleApiClient,
					connectionResult, RC_SIGN_IN, SlidersActivity.getInstance().getString(R.string.sign_in_other_error));
		}
	}

	class ScoresLoadedListener implements ResultCallback <Leaderboards.LoadScoresResult>
	{
		public ScoresLoadedListener()
		{
		}
		@Override
		public void onResult(Leaderboards.LoadScoresResult scoresResult)
		{
			if (scoresResult != null)
			{
				Leaderboard lb = scoresResult.getLeaderboard();
				if (lb != null)
				{
					String leaderboardId = lb.getLeaderboardId();

					LeaderboardScoreBuffer scores = scoresResult.getScores();
					if (scores != null)
					{
						String mainPlayerID = getSignedInPlayerID();
						if (mainPlayerID == null)
						{
							mainPlayerID = "";
						}
						ArrayList<String> resultsArray = new ArrayList<>();
						for (int i = 0; i < scores.getCount(); i++)
						{
							LeaderboardScore score = scores.get(i);
							if (score != null)
							{
								String playerID = "";
								String playerName = "";
								if (score.getScoreHolder() != null)
								{
									// The signed-in player's own entry keeps empty ID and name, so
									// it becomes the score followed by two empty lines, while
									// other entries become score, player ID and display name, one
									// per line.
									if (score.getScoreHolder().getPlayerId() == null || mainPlayerID.compareTo(score.getScoreHolder().getPlayerId()) != 0)
									{
										playerName = score.getScoreHolderDisplayName();
										playerID = score.getScoreHolder().getPlayerId();
									}
								}
								String info = Long.toString(score.getRawScore()) + "\n" + playerID + "\n" + playerName;
								resultsArray.add(info);
							}
						}
						// Released after the loop, once every entry has been read into a string.
						scores.release();
						if (resultsArray.size() > 0)
						{
							String convertedResultsArray[] = new String[resultsArray.size()];
							convertedResultsArray = resultsArray.toArray(convertedResultsArray);

							// TODO: Send result
						}
					}
				}
			}
		}
	}
}
