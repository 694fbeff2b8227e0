// Stand-in for the ad SDK's listener, which no registry here serves: only the close callback
// that the screens override.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
