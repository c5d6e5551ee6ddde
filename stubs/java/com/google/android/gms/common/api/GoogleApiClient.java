/*
 * Stand-in for Google Play services' API client (a sign-in service, not rebuilt): only the members
 * that GoogleGameServicesManager calls. connect() answers later on the main looper: connected when
 * the device has a signed-in player (Games.Players), else a sign-in-required failure whose
 * resolution is the sign-in screen.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ConnectionCallbacks mConnectionCallbacks;
	private OnConnectionFailedListener mOnConnectionFailedListener;
	private boolean mConnected = false;

	public void connect() {
		mHandler.post(() -> {
			if (Games.Players.getCurrentPlayer(this) != null) {
				mConnected = true;
				mConnectionCallbacks.onConnected(null);
			} else {
				mOnConnectionFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent("com.google.android.gms.games.SIGN_IN")));
			}
		});
	}

	public boolean isConnected() {
		return mConnected;
	}

	public void disconnect() {
		mConnected = false;
	}

	public static final class Builder {
		private final GoogleApiClient mClient = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mClient.mConnectionCallbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mClient.mOnConnectionFailedListener = listener;
			return this;
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}
}
