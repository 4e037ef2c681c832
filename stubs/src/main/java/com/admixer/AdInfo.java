/*
 * Stand-in for the AdMixer ad SDK (not served by any registry): no ad is ever served.
 */
package com.admixer;

public class AdInfo {
	public AdInfo(String appId) {
	}

	public void setTestMode(boolean testMode) {
	}
}
