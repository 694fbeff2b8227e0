/*
 * Reads the folder from Beach_FramesActivity.creations_dir, decodes each file ending in .jpg at
 * full size and appends it as a new ImageView to the creations layout, in whatever order listFiles
 * returns.
 */
package com.ixlemex.beach.photoframes.hd;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/** Saved-creations gallery: every JPEG in the creations folder, one under another. */
public class Beachfrm_Gallery extends Activity {
	LinearLayout creations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creations_gallery);
		creations = findViewById(R.id.creations);
		// listFiles gives null while nothing has been saved and the folder does not exist.
		File[] files = Beach_FramesActivity.creations_dir().listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".jpg")) {
					ImageView image = new ImageView(this);
					// Lets the view resize its bounds to the bitmap's aspect ratio instead of
					// keeping a fixed box.
					image.setAdjustViewBounds(true);
					image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
					creations.addView(image);
				}
			}
		}
	}
}
