/*
 * Runs the app's fullscreen launch screen. It loads a banner ad and an interstitial ad, then sends
 * taps on its image buttons either to store pages or to the photo-picking and gallery screens. The
 * gallery button and the back button share the one interstitial. Each of them shows the ad when it
 * is loaded and installs an AdListener whose onAdClosed reloads the ad and then opens the gallery
 * or the exit dialog. Because setAdListener replaces the previous listener, whichever of the two
 * was used last decides what happens after the next ad closes.
 */
package com.ixlemex.beach.photoframes.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainLunch_Activity extends Activity implements OnClickListener {
	ImageView moreapps, rateus, mymoreapp, frm, creation, flower;
	Animation myyapp_anim;
	Dialog zoom_dialog;
	  InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature and the fullscreen flags are set before setContentView, because
		// requestWindowFeature only takes effect when called before the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// This first listener only reloads the ad after it closes; onClick and onBackPressed later
		// replace it with listeners that also navigate.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
		  AdView mAdView = findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);

		// Loaded once here and reused by show_myapp_dialog, so the dialog depends on onCreate
		// having run.
		myyapp_anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.my_app_zoom);
		moreapps = findViewById(R.id.more);
		rateus = findViewById(R.id.rate);
		mymoreapp = findViewById(R.id.mymoreapp);
		flower = findViewById(R.id.flower);
		flower.setOnClickListener(this);
		mymoreapp.setOnClickListener(this);
		moreapps.setOnClickListener(this);
		rateus.setOnClickListener(this);
		frm = findViewById(R.id.frm);
		creation = findViewById(R.id.creation);
		frm.setOnClickListener(this);
		creation.setOnClickListener(this);
	}

	/**
	 * Starts a fresh load, and isLoaded() stays false until it completes, so callers fall back to
	 * navigating directly in the meantime.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rate:
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixlemex.beach.photoframes.hd")));
        break;
		case R.id.more:
		{
				String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl)));
	          }
				break;
		case R.id.frm:
		{
			final Intent i = new Intent(MainLunch_Activity.this,
					Photo_Select_Activity.class);
			startActivity(i);
		}
		break;
		case R.id.creation:
		{
			// With no ad ready the gallery opens at once; otherwise it opens from onAdClosed
			// below, so the user reaches it only after dismissing the ad.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				final Intent i = new Intent(MainLunch_Activity.this,
						Beachfrm_Gallery.class);
				startActivity(i);
			}
			// Replaces the onCreate listener and stays in place, so a later ad closed from here
			// also opens the gallery unless onBackPressed has installed its own listener since.
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					requestNewInterstitial();
					final Intent i = new Intent(MainLunch_Activity.this,
							Beachfrm_Gallery.class);
					startActivity(i);

				}
			});
		}
		break;
		case R.id.mymoreapp:
		{
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.ixlemex.books.photo.frames.free")));
		}
			break;
		case R.id.flower:
		{
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.ixlemex.flower.photo.frame.ultimate")));
		}
			break;	
		}
	}

	/**
	 * Builds a new exit dialog on each call and keeps it in zoom_dialog so the cancel button can
	 * dismiss that instance; exit finishes the activity, and the two promo images open store
	 * pages.
	 */
	private void show_myapp_dialog() {
		// custom dialog
		zoom_dialog = new Dialog(this,R.style.CustomStyle);
		zoom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		zoom_dialog.setContentView(R.layout.myapp_url_dilog);
		zoom_dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Slide_Anim;

		ImageView exit = zoom_dialog.findViewById(R.id.exit);
		ImageView cancel = zoom_dialog.findViewById(R.id.cancel);
		ImageView myapp = zoom_dialog.findViewById(R.id.myapp);
		ImageView dia_flower = zoom_dialog.findViewById(R.id.flowerdialog);

		// Both views are given the same Animation object loaded in onCreate.
		myapp.setAnimation(myyapp_anim);
		dia_flower.setAnimation(myyapp_anim);
		myapp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.ixlemex.books.photo.frames.free")));
				
			}
		});
		
		dia_flower.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.ixlemex.flower.photo.frame.ultimate")));
				
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel process
				zoom_dialog.dismiss();
			}
		});
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});

		zoom_dialog.show();
	}

		@SuppressLint("NewApi")
		@Override
		public void onBackPressed() {
		// Back does not leave the screen directly: it shows the ad if ready, otherwise the exit
		// dialog, and the listener below shows the dialog once the ad closes.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			show_myapp_dialog();
		}
		mInterstitialAd.setAdListener(new AdListener() { 
			public void onAdClosed() {
				requestNewInterstitial();
				show_myapp_dialog();
			}
		});
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			

		}

		
		
		
}
