/*
 * Stand-in for the AdMixer ad SDK (not served by any registry): interstitial callbacks.
 */
package com.admixer;

public interface InterstitialAdViewListener {
	void onInterstitialAdReceived(String adapterName, InterstitialAdView view);

	void onInterstitialAdFailedToReceive(int errorCode, String errorMsg, InterstitialAdView view);

	void onInterstitialAdClosed(InterstitialAdView view);
}
