/*
 * Takes image 1 and the 1-based frame number from static fields that Photo_Select_Activity and
 * Select_Frames fill, so it must open only after both are set. The save tap redraws photo and
 * frame on an off-screen canvas, with the frame stretched to the photo's size. It writes the
 * result under creations_dir, the same path the gallery reads, so both always agree on the folder.
 */
package com.ixlemex.beach.photoframes.hd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows image 1 inside the frame tapped on Select_Frames and saves the two as one JPEG into the
 * creations folder, which Beachfrm_Gallery shows.
 */
public class Beach_FramesActivity extends Activity implements OnClickListener {
	/** Frame N of the grid is frames[N - 1]. */
	static final int[] frames = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
			R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
			R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11,
			R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15 };
	ImageView photo, frame_overlay, save;

	/** The creations folder, one folder under the public Pictures folder. */
	static File creations_dir() {
		// A new File is built on each call and the folder is not created here; the save path calls
		// mkdirs before writing into it.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"BeachPhotoFrames");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beach_frames);
		photo = findViewById(R.id.photo);
		frame_overlay = findViewById(R.id.frame_overlay);
		save = findViewById(R.id.save);
		photo.setImageBitmap(Photo_Select_Activity.img_bitmap1);
		// A click_count of 3 selects frames[2], frame3; a count of 0 would index -1 and throw.
		frame_overlay.setImageResource(frames[Select_Frames.click_count - 1]);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bitmap img = Photo_Select_Activity.img_bitmap1;
		// The output takes the photo's size, so a 200 x 160 photo saves as 200 x 160.
		Bitmap creation = Bitmap.createBitmap(img.getWidth(), img.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(creation);
		canvas.drawBitmap(img, 0, 0, null);
		Bitmap frame = BitmapFactory.decodeResource(getResources(),
				frames[Select_Frames.click_count - 1]);
		// A null source rect takes the whole frame, scaled into the photo's bounds; drawing it
		// second keeps it on top of the photo.
		canvas.drawBitmap(frame, null, new Rect(0, 0, img.getWidth(), img.getHeight()), null);
		try {
			File dir = creations_dir();
			dir.mkdirs();
			// createTempFile adds a unique part between prefix and suffix, so each save makes a
			// new file; the .jpg suffix is what the gallery filters on.
			File file = File.createTempFile("beach", ".jpg", dir);
			FileOutputStream out = new FileOutputStream(file);
			creation.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
			Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any failure lands here, including an IOException from createTempFile when the folder
			// could not be made.
			Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
		}
	}
}
