/*
 * Stand-in for Play Games (a sign-in service and a game's server, not rebuilt): only the members
 * that GoogleGameServicesManager calls. It holds the device's signed-in player (none at first),
 * the leaderboards and the unlocked achievements in memory.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "games";
	public static final PlayersApi Players = new PlayersApi();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final class PlayersApi {
		private Player mCurrentPlayer = null;

		public Player getCurrentPlayer(GoogleApiClient client) {
			return mCurrentPlayer;
		}

		/** A test's own call, standing for the player finishing the sign-in screen; null signs out. */
		public void setCurrentPlayer(Player player) {
			mCurrentPlayer = player;
		}
	}

	public static final class AchievementsApi {
		private final Set<String> mUnlockedIds = new HashSet<>();

		public void unlock(GoogleApiClient client, String id) {
			mUnlockedIds.add(id);
		}

		public Set<String> getUnlockedIds() {
			return Collections.unmodifiableSet(mUnlockedIds);
		}
	}
}
