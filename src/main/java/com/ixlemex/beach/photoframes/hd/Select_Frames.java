/*
 * Shows fifteen frame thumbnails plus rate and more-apps buttons, all handled by one onClick. A
 * frame tap writes its number, 1 to 15, into the public static click_count and then calls
 * next_act, which starts Beach_FramesActivity. The number is stored before that start, so the
 * field already holds the new choice when that activity is created.
 */
package com.ixlemex.beach.photoframes.hd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Select_Frames extends Activity implements OnClickListener {
	ImageView myfrm1, myfrm2, myfrm3, myfrm4, myfrm5, myfrm6, myfrm7, myfrm8,
			myfrm9, myfrm10, myfrm11,myfrm12,myfrm13,myfrm14,myfrm15;

	/**
	 * Holds 0 until the first frame tap in the process; being static, it keeps the last choice
	 * after this activity is gone.
	 */
	public static int click_count = 0;
	ImageView moreapps, rateus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature and the fullscreen flags are requested before setContentView, as
		// requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frames_choice);
		  AdView mAdView = findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		rateus = findViewById(R.id.rate);
		moreapps = findViewById(R.id.more);
		rateus.setOnClickListener(this);
		moreapps.setOnClickListener(this);
		myfrm1 = findViewById(R.id.myfrm1);
		myfrm2 = findViewById(R.id.myfrm2);
		myfrm3 = findViewById(R.id.myfrm3);
		myfrm4 = findViewById(R.id.myfrm4);
		myfrm5 = findViewById(R.id.myfrm5);
		myfrm6 = findViewById(R.id.myfrm6);
		myfrm7 = findViewById(R.id.myfrm7);
		myfrm8 = findViewById(R.id.myfrm8);
		myfrm9 = findViewById(R.id.myfrm9);
		myfrm10 = findViewById(R.id.myfrm10);
		myfrm11 = findViewById(R.id.myfrm11);
		myfrm12 = findViewById(R.id.myfrm12);
		myfrm13 = findViewById(R.id.myfrm13);
		myfrm14 = findViewById(R.id.myfrm14);
		myfrm15 = findViewById(R.id.myfrm15);
		// All fifteen thumbnails share this activity as their listener, and onClick tells them
		// apart by view id.
		myfrm1.setOnClickListener(this);
		myfrm2.setOnClickListener(this);
		myfrm3.setOnClickListener(this);
		myfrm4.setOnClickListener(this);
		myfrm5.setOnClickListener(this);
		myfrm6.setOnClickListener(this);
		myfrm7.setOnClickListener(this);
		myfrm8.setOnClickListener(this);
		myfrm9.setOnClickListener(this);
		myfrm10.setOnClickListener(this);
		myfrm11.setOnClickListener(this);
		myfrm12.setOnClickListener(this);
		myfrm13.setOnClickListener(this);
		myfrm14.setOnClickListener(this);
		myfrm15.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.rate:
		{
        	// Opens this app's own store listing through a market URI.
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixlemex.beach.photoframes.hd")));
		}
        break;
		case R.id.more:
		{
				String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl)));
	          }
				break;

		// The frame cases differ only in the number they store (myfrm7 stores 7), so adding a
		// frame needs a field, a findViewById and listener line in onCreate, and a case here.
		case R.id.myfrm1:

			click_count = 1;
			next_act();
			break;
		
		case R.id.myfrm2:

			click_count = 2;
			next_act();
			break;
		case R.id.myfrm3:
			click_count = 3;
			next_act();
			break;
		case R.id.myfrm4:
			click_count = 4;
			next_act();
			break;
		case R.id.myfrm5:
			click_count = 5;
			next_act();
			break;
		
		case R.id.myfrm6:
			click_count = 6;
			next_act();
			break;
		
		case R.id.myfrm7:
			click_count = 7;
			next_act();
			break;
		
		case R.id.myfrm8:
			click_count = 8;
			next_act();
			break;
		
		case R.id.myfrm9:
			click_count = 9;
			next_act();
			break;
		
		case R.id.myfrm10:
			click_count = 10;
			next_act();
			break;
		
		case R.id.myfrm11:
			click_count = 11;
			next_act();
			break;
		
		case R.id.myfrm12:
			click_count = 12;
			next_act();
			break;
		
		case R.id.myfrm13:
			click_count = 13;
			next_act();
			break;
		
		case R.id.myfrm14:
			click_count = 14;
			next_act();
			break;
		
		case R.id.myfrm15:
			click_count = 15;
			next_act();
			break;
		
		
		}
	}

	/**
	 * Starts the framing screen with no extras; the chosen frame is passed only through
	 * click_count.
	 */
	public void next_act() {

		Intent i = new Intent(Select_Frames.this, Beach_FramesActivity.class);
		startActivity(i);
	}

}
