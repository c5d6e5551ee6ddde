/* Stand-in for the Chartboost SDK's errors: the reasons an ad fails to load here. */
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		SESSION_NOT_STARTED,
		INTERNET_UNAVAILABLE
	}
}
