/*
 * Stand-in for the AdMixer ad SDK (not served by any registry): banner callbacks.
 */
package com.admixer;

public interface AdViewListener {
	void onReceivedAd(String adapterName, AdView adView);

	void onFailedToReceiveAd(int errorCode, String errorMsg, AdView adView);

	void onClickedAd(String adapterName, AdView adView);
}
