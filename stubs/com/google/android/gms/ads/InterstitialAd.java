// Stand-in for the ad SDK's full-screen ad, which no registry here serves. loadAd makes a blank
// ad ready at once; show() uses it up and closes it on the main looper after the caller returns,
// as a real ad closes later, so the close reaches the listener set at that moment.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * With no ad loaded this still reports a close, where the SDK shows nothing.
	 */
	public void show() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		});
	}
}
