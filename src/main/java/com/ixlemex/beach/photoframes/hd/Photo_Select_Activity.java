/*
 * Lets the user pick one photo from the camera or the gallery, shows it in the preview image and
 * stores it in the static img_bitmap1; only after that does it allow moving on to the frame list.
 * Tapping the preview sets isfirst and builds a two-item chooser dialog. Its camera branch writes
 * a target path into file, its gallery branch asks for any image, and onActivityResult decodes the
 * returned picture through decodeSampled. file and isfirst are saved in onSaveInstanceState and
 * restored in onCreate, because the camera result can arrive in a new instance.
 */
package com.ixlemex.beach.photoframes.hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.ShareActionProvider;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Photo_Select_Activity extends Activity implements OnClickListener {
	/**
	 * Request codes 0 and 1 tell the camera result and the gallery result apart in
	 * onActivityResult.
	 */
	private static final int TAKE_PHOTO_CODE = 0;

	/**
	 * These static bitmaps live as long as the process, not this activity: img_bitmap holds the
	 * latest decode, img_bitmap1 the chosen photo, and img_bitmap2 is only reset here.
	 */
	static Bitmap img_bitmap;
	static Bitmap img_bitmap1;
	static Bitmap img_bitmap2;
	/**
	 * Numbers the camera files. Being static, it keeps counting across instances in the same
	 * process but starts again at 0 in a new process, so earlier names such as 1.jpg get reused.
	 */
	public static int count = 0;
	ImageView frames;

	Uri outputFileUri;
	String file;

	/**
	 * Set when the preview is tapped; decoded results are shown and kept as the chosen photo only
	 * while it is true.
	 */
	boolean isfirst = false;
	ImageView user_img;

	private AlertDialog dialog;
	private static final int SELECT_PICTURE = 1;

	ImageView moreapps, rateus;
	private ShareActionProvider mShareActionProvider;
	InterstitialAd mInterstitialAd;

	public void onCreate(Bundle bundle) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(bundle);
		setContentView(R.layout.select_photo);
		if (bundle != null) {
			file = bundle.getString("file");
			isfirst = bundle.getBoolean("isfirst");
		}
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
		rateus = findViewById(R.id.rate);
		moreapps = findViewById(R.id.more);
		rateus.setOnClickListener(this);
		moreapps.setOnClickListener(this);
		// Cleared on every create, so a photo chosen on an earlier visit does not count and the
		// frame button asks for a new one.
		img_bitmap1 = null;
		img_bitmap2 = null;
		frames = findViewById(R.id.frame);

		frames.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no photo chosen yet this only shows a toast: no ad and no navigation.
				if (img_bitmap1 == null) {

					Toast.makeText(Photo_Select_Activity.this, "Please select Image1", Toast.LENGTH_SHORT).show();
				} else {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						Intent intent = new Intent(Photo_Select_Activity.this, Select_Frames.class);
						startActivity(intent);
					}
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							requestNewInterstitial();
							Intent intent = new Intent(Photo_Select_Activity.this, Select_Frames.class);
							startActivity(intent);
						}
					});

				}

			}
		});

		try {
			user_img = findViewById(R.id.imageView11);
			user_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is rebuilt on every tap before it is shown, because
					// captureImageInitialization replaces the dialog field each time.
					isfirst = true;
					captureImageInitialization();
					dialog.show();
				}
			});

		} catch (Exception e) {
		}
		Animation zoomin = AnimationUtils.loadAnimation(this,
				R.anim.my_app_zoom);
		user_img.startAnimation(zoomin);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu is empty.
		return true;
	}

	private void captureImageInitialization() {
		/**
		 * a selector dialog to display two image source options, the camera
		 * and the gallery
		 */
		try {
			final String[] items = new String[] { "Camera", "Gallery" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, items);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Select Image");
			builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if (item == 0) {

						// Example: with count at 0, the first camera pick targets myphoto/1.jpg in
						// the public Pictures folder, and mkdirs creates that folder when needed.
						String photo_dir = Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
								+ "/myphoto/";
						new File(photo_dir).mkdirs();
						count++;
						file = photo_dir + count + ".jpg";

						File newfile = new File(file);
						// Any existing file with that name is deleted and recreated empty, so the
						// camera writes into a fresh file.
						if (newfile.exists()) {
							newfile.delete();
						}
						try {
							newfile.createNewFile();
						} catch (IOException e) {
						}

						outputFileUri = Uri.fromFile(newfile);

						// create camera intent
						final Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// With EXTRA_OUTPUT the camera writes the full picture to this file URI
						// instead of returning a thumbnail in the result intent, which is why
						// onActivityResult reads from file.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
						// start activity intent
						startActivityForResult(intent, TAKE_PHOTO_CODE);

					} else {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(
								Intent.createChooser(intent,
										"Complete action using"),
								SELECT_PICTURE);
					}
				}
			});
			dialog = builder.create();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results match neither branch and leave the current photo unchanged.
		if (requestCode == TAKE_PHOTO_CODE && resultCode == RESULT_OK) {

			try {
				// The path comes from the file field set in the camera branch.
				img_bitmap = decodeSampled(Uri.fromFile(new File(file)));

				// Both branches keep the decode in img_bitmap even when isfirst is false, but they
				// update the preview and img_bitmap1 only when it is true.
				if (isfirst == true) {
					user_img.setImageBitmap(img_bitmap);
					img_bitmap1 = img_bitmap;
				}
			} catch (Exception e) {
			}
		} else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
			Uri selectedImageUri = data.getData();
			if (null != selectedImageUri) {
				try {
					img_bitmap = decodeSampled(selectedImageUri);
					if (isfirst == true) {
						user_img.setImageBitmap(img_bitmap);
						img_bitmap1 = img_bitmap;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes the picture at uri, halved until its longer side fits the screen's, so that a
	 * high-resolution photo can't exhaust memory.
	 */
	private Bitmap decodeSampled(Uri uri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first pass reads only the image dimensions into options, without allocating pixels.
		// The stream is then reopened for the second pass because the first pass consumed it.
		InputStream in = getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		DisplayMetrics screen = getResources().getDisplayMetrics();
		options.inSampleSize = 1;
		// Example: a 4000x3000 photo on a 1080x1920 screen compares 4000 with 1920, then 2000 with
		// 1920, then stops at 1000, giving inSampleSize 4 and a bitmap of about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > Math
				.max(screen.widthPixels, screen.heightPixels)) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		in = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may outlive this instance; its result needs the path and the image-1 flag.
		outState.putString("file", file);
		outState.putBoolean("isfirst", isfirst);
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

	}

	/**
	 * Only the rate and more buttons use this listener; the frame button and the preview have
	 * their own.
	 */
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
		

		}

	}

}
