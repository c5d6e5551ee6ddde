/* Stand-in for Play Games' leaderboard. */
package com.google.android.gms.games.leaderboard;

/**
 * Play Games' Leaderboard is an interface.
 */
public class Leaderboard {
	private final String mLeaderboardId;

	Leaderboard(String leaderboardId) {
		mLeaderboardId = leaderboardId;
	}

	public String getLeaderboardId() {
		return mLeaderboardId;
	}
}
