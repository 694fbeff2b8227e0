/*
 * Runs the real save and gallery flow under Robolectric with ScreensTest's helpers. frameScreen
 * feeds a green 200 x 160 camera picture as image 1 and taps frame 3. The tests then either decode
 * the written JPEG and check its size and pixels, or count the views the gallery adds. Native
 * graphics mode makes drawing and JPEG coding real, so pixels read back are meaningful.
 */
package com.ixlemex.beach.photoframes.hd;

import static com.ixlemex.beach.photoframes.hd.ScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A photo in its frame, saved, and the gallery of saved creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
	/** From the main screen: a green photo from the camera, then frame 3 on the frames screen. */
	static Beach_FramesActivity frameScreen(Activity main) throws Exception {
		Photo_Select_Activity photo = open(tap(main, R.id.frm), Photo_Select_Activity.class);
		Bitmap picture = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GREEN);
		pickFromCamera(photo, picture, Activity.RESULT_OK);
		// The frame tap shows a ready ad first; Select_Frames only starts once idle runs the ad's
		// posted close.
		tap(photo, R.id.frame);
		idle();
		Select_Frames frames = open(shadowOf(photo).getNextStartedActivity(), Select_Frames.class);
		return open(tap(frames, R.id.myfrm3), Beach_FramesActivity.class);
	}

	static void assertColor(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8) {
			// Compares the blue, green and red bytes (shifts 0, 8, 16) within 12 to absorb JPEG
			// loss and ignores alpha; 0xFFD700 needs red 255, green 215, blue 0.
			assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 12);
		}
	}

	static ViewGroup openGallery(Activity main) {
		// Null because the tap shows an ad first; the gallery intent appears only after idle.
		assertNull(tap(main, R.id.creation));
		idle();
		return open(shadowOf(main).getNextStartedActivity(), Beachfrm_Gallery.class)
				.findViewById(R.id.creations);
	}

	@Test
	public void frameScreenShowsImage1InItsFrameAndSavesBothAsOneJpeg() throws Exception {
		Beach_FramesActivity screen = frameScreen(launch());
		assertSame(Photo_Select_Activity.img_bitmap1, shown(screen, R.id.photo));
		ImageView frame = screen.findViewById(R.id.frame_overlay);
		assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());

		screen.findViewById(R.id.save).performClick();
		File[] saved = Beach_FramesActivity.creations_dir().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
		Bitmap creation = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(200, creation.getWidth());
		assertEquals(160, creation.getHeight());
		// The centre of a 200 x 160 image shows the photo, while points 4 pixels in from the
		// corners show the frame.
		assertColor(Color.GREEN, creation.getPixel(100, 80));
		// Frame 3 is a gold border.
		assertColor(0xFFD700, creation.getPixel(4, 4));
		assertColor(0xFFD700, creation.getPixel(195, 155));
	}

	@Test
	public void galleryShowsEverySavedCreation() throws Exception {
		Activity main = launch();
		Beach_FramesActivity screen = frameScreen(main);
		screen.findViewById(R.id.save).performClick();
		// A second save makes a second file rather than overwriting the first, so two views are
		// expected.
		screen.findViewById(R.id.save).performClick();
		ViewGroup creations = openGallery(main);
		assertEquals(2, creations.getChildCount());
		for (int i = 0; i < 2; i++) {
			BitmapDrawable shown = (BitmapDrawable) ((ImageView) creations.getChildAt(i)).getDrawable();
			assertEquals(200, shown.getBitmap().getWidth());
		}
	}

	@Test
	public void galleryOpensEmptyBeforeAnythingIsSaved() throws Exception {
		assertEquals(0, openGallery(launch()).getChildCount());
	}
}
