/*
 * Stand-in for the AdMixer ad SDK (not served by any registry): a banner view that stays empty,
 * since no ad is ever served.
 */
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
	}

	public void setAdViewListener(AdViewListener listener) {
	}

	public void resume() {
	}

	public void pause() {
	}
}
