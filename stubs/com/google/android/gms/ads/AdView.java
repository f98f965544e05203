// Stand-in for the ads service's banner AdView: an empty view, as no ad is served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing here, whereas the ads SDK requests and displays a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
