/* Stand-in for Play Games' leaderboard variants: this stand-in keeps all-time, public scores only. */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardVariant {
	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int COLLECTION_PUBLIC = 0;
}
