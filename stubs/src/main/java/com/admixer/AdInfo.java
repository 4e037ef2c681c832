/*
 * Stand-in for the AdMixer ad SDK (not served by any registry): no ad is ever served.
 */
package com.admixer;

public class AdInfo {
	private final String appId;
	private boolean testMode;

	public AdInfo(String appId) {
		this.appId = appId;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}
}
