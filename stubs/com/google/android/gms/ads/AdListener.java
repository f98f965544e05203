// Stand-in for the ads service's AdListener: no ad is served here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
