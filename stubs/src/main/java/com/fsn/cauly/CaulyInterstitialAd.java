/*
 * Stand-in for the Cauly ad SDK (not served by any registry): every request answers "no ad",
 * on the main thread after the request returns, as a failed request would.
 */
package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CaulyInterstitialAd {
	public static final int NO_AD = 200;

	private CaulyInterstitialAdListener listener;

	public void setAdInfo(CaulyAdInfo adInfo) {
	}

	public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void requestInterstitialAd(Activity activity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveInterstitialAd(CaulyInterstitialAd.this, NO_AD, "No ad");
				}
			}
		});
	}

	/** Never reached: no ad is received to show. */
	public void show() {
	}
}
