/* Stand-in for Play Games' leaderboard score. */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/**
 * Play Games' LeaderboardScore is an interface, not a class.
 */
public class LeaderboardScore {
	private final Player mScoreHolder;
	private final long mRawScore;

	LeaderboardScore(Player scoreHolder, long rawScore) {
		mScoreHolder = scoreHolder;
		mRawScore = rawScore;
	}

	public Player getScoreHolder() {
		return mScoreHolder;
	}

	public String getScoreHolderDisplayName() {
		return mScoreHolder.getDisplayName();
	}

	public long getRawScore() {
		return mRawScore;
	}
}
