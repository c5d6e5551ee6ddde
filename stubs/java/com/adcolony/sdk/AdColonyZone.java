/* Stand-in for the AdColony SDK's zone. */
package com.adcolony.sdk;

public class AdColonyZone {
	private final String mZoneID;

	AdColonyZone(String zoneID) {
		mZoneID = zoneID;
	}

	public String getZoneID() {
		return mZoneID;
	}
}
