/* Stand-in for the AdColony SDK's app options: keeps the GDPR flag and consent string. */
package com.adcolony.sdk;

public class AdColonyAppOptions {
	private boolean mGDPRRequired = false;
	private String mGDPRConsentString = "";

	public AdColonyAppOptions setGDPRRequired(boolean required) {
		mGDPRRequired = required;
		return this;
	}

	public boolean getGDPRRequired() {
		return mGDPRRequired;
	}

	public AdColonyAppOptions setGDPRConsentString(String consentString) {
		mGDPRConsentString = consentString;
		return this;
	}

	public String getGDPRConsentString() {
		return mGDPRConsentString;
	}
}
