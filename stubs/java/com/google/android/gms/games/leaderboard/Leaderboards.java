/* Stand-in for Play Games' leaderboards: each player's best score on each leaderboard, in memory. */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	/** Best score by player id, by leaderboard id. */
	private final Map<String, Map<String, LeaderboardScore>> mBestScores = new HashMap<>();

	public static class LoadScoresResult {
		private final Leaderboard mLeaderboard;
		private final LeaderboardScoreBuffer mScores;

		LoadScoresResult(Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
			mLeaderboard = leaderboard;
			mScores = scores;
		}

		public Leaderboard getLeaderboard() {
			return mLeaderboard;
		}

		public LeaderboardScoreBuffer getScores() {
			return mScores;
		}
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Player player = Games.Players.getCurrentPlayer(client);
		Map<String, LeaderboardScore> board = mBestScores.computeIfAbsent(leaderboardId, id -> new HashMap<>());
		LeaderboardScore best = board.get(player.getPlayerId());
		// Keeps only a higher score, while Play Games can rank lower scores as better, per
		// leaderboard setting.
		if (best == null || score > best.getRawScore()) {
			board.put(player.getPlayerId(), new LeaderboardScore(player, score));
		}
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	/** That leaderboard's scores, best first, at most maxResults of them. */
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int timeSpan, int collection, int maxResults) {
		// Ignores timeSpan and collection and returns the top scores, whereas Play Games centres
		// the window on the signed-in player.
		List<LeaderboardScore> scores = new ArrayList<>(mBestScores.getOrDefault(leaderboardId, new HashMap<>()).values());
		scores.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
		scores = scores.subList(0, Math.min(maxResults, scores.size()));
		return new PendingResult<>(new LoadScoresResult(new Leaderboard(leaderboardId), new LeaderboardScoreBuffer(scores)));
	}
}
