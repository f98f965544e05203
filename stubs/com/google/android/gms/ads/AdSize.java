// Stand-in for the ads service's AdSize: no ad is served here.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * BANNER carries no width or height here, unlike the ads SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
