/*
 * Stand-in for the Cauly ad SDK (not served by any registry): a banner view that stays empty.
 */
package com.fsn.cauly;

import android.content.Context;
import android.view.View;

public class CaulyAdView extends View {
	public CaulyAdView(Context context) {
		super(context);
	}
}
