/*
 * Stand-in for the AdMixer ad SDK (not served by any registry): nothing here shows an
 * interstitial ad.
 */
package com.admixer;

public class InterstitialAdView {
}
