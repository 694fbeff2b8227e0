/*
 * Exercises each screen through Robolectric the way a user would. launch resolves the launcher
 * activity from the manifest, tap clicks a view and collects the intent it started, open builds
 * the named activity from that intent, and idle drains the main looper. Ads come from the
 * InterstitialAd in this build, whose ad is ready right after loadAd and closes only when the
 * looper is idled. Many tests therefore tap, see null, idle and only then read the started intent.
 * The helpers that feed image 1 through the camera or gallery branch are shared with
 * CreationsTest.
 */
package com.ixlemex.beach.photoframes.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The app's screens, run from the launcher on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	/**
	 * Prefix of Play store market URIs; the tests append a package name.
	 */
	static final String STORE = "market://details?id=";

	/**
	 * Stand-in for the device's media provider, which Robolectric lacks. Android scans the file
	 * that a camera intent of an app targeting SDK 22 names; this scan answers with the same file.
	 */
	public static class MediaStandIn extends ContentProvider {
		/**
		 * Ignores the method name and extras and answers any call with a file Uri of the path in
		 * EXTRA_STREAM; the other methods do nothing.
		 */
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * Returning true tells the framework the provider started.
		 */
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** Starts the activity that the manifest's launcher intent resolves to. */
	static Activity launch() throws Exception {
		// Resolves the MAIN/LAUNCHER entry of the manifest; with none it returns null and the next
		// line throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixlemex.beach.photoframes.hd");
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and becoming visible, so its
		// views are laid out and clickable.
		return Robolectric.buildActivity(main, intent).setup().get();
	}

	/** Taps the view and returns the Intent of the screen that the tap opened, or null. */
	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Pops the next queued start, so each started intent is read only once; this is null when
		// the tap started nothing, as when an ad is shown first.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the screen that the intent names, as Android does. */
	static <T extends Activity> T open(Intent intent, Class<T> screen) {
		// Fails when the intent names another screen, and passes the intent on so the new screen
		// sees its extras.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idle() {
		// Runs tasks posted to the main looper, such as InterstitialAd's close callback.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Photo_Select_Activity photoScreen() throws Exception {
		return open(tap(launch(), R.id.frm), Photo_Select_Activity.class);
	}

	/** Picks a 40 x 30 image 1 on the photo screen through the gallery branch. */
	static Bitmap pickFromGallery(Photo_Select_Activity screen) throws Exception {
		// Item 1 of the source dialog is Gallery.
		Intent chooser = chooseSource(screen, 1);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(file);
		// A blank 40 x 30 image; PNG ignores the quality argument.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Delivers the result to onActivityResult as if the chooser returned the file's Uri.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		return Photo_Select_Activity.img_bitmap1;
	}

	/** Takes image 1 with the camera branch; the camera writes the picture into EXTRA_OUTPUT. */
	static Intent pickFromCamera(Photo_Select_Activity screen, Bitmap picture, int result)
			throws Exception {
		// Registers MediaStandIn under MediaStore's authority, media, before the camera intent is
		// started.
		Robolectric.setupContentProvider(MediaStandIn.class, "media");
		Intent camera = chooseSource(screen, 0);
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The EXTRA_OUTPUT Uri is a file Uri, so its path is written directly, as a camera app
		// would.
		FileOutputStream out = new FileOutputStream(output.getPath());
		// PNG bytes under a .jpg name still decode, since BitmapFactory reads the format from the
		// content.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The data is null, as camera apps return it when EXTRA_OUTPUT is given, so image 1 can
		// only come from the written file.
		shadowOf(screen).receiveResult(camera, result, null);
		return camera;
	}

	static Intent chooseSource(Photo_Select_Activity screen, int item) {
		screen.findViewById(R.id.imageView11).performClick();
		// Clicks the item in the latest AlertDialog, which the photo tap just showed; 0 is Camera
		// and 1 is Gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(screen).getNextStartedActivity();
	}

	static Bitmap shown(Activity screen, int id) {
		// Throws ClassCastException if the view's drawable is not a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void launcherStartsFullScreenMainWithBannerAndButtons() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainLunch_Activity);
		assertNotEquals(0, main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		for (int id : new int[] { R.id.frm, R.id.creation, R.id.rate, R.id.more, R.id.mymoreapp,
				R.id.flower }) {
			// isShown is true only when the view and all its ancestors are visible.
			assertTrue(main.findViewById(id).isShown());
		}
	}

	@Test
	public void creationOpensGalleryAfterTheAdClosesOrAtOnceWithoutAd() throws Exception {
		Activity main = launch();
		// An ad is ready from launch, so this tap only shows it; the gallery starts when idle runs
		// the posted close.
		assertNull(tap(main, R.id.creation));
		idle();
		open(shadowOf(main).getNextStartedActivity(), Beachfrm_Gallery.class);
		// The ad is shown but not yet closed, so none is ready: the gallery opens at once.
		assertNull(tap(main, R.id.creation));
		// The third tap finds no ready ad and opens the gallery directly.
		open(tap(main, R.id.creation), Beachfrm_Gallery.class);
	}

	@Test
	public void storeAndDeveloperLinksOnEveryScreen() throws Exception {
		Activity main = launch();
		for (Activity screen : new Activity[] { main, photoScreen(),
				Robolectric.buildActivity(Select_Frames.class).setup().get() }) {
			assertEquals(Uri.parse(STORE + "com.ixlemex.beach.photoframes.hd"),
					tap(screen, R.id.rate).getData());
			assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio",
					tap(screen, R.id.more).getDataString());
		}
		assertEquals(STORE + "com.ixlemex.books.photo.frames.free",
				tap(main, R.id.mymoreapp).getDataString());
		assertEquals(STORE + "com.ixlemex.flower.photo.frame.ultimate",
				tap(main, R.id.flower).getDataString());
	}

	@Test
	public void backShowsAdThenExitDialog() throws Exception {
		Activity main = launch();
		// Back shows an ad first; the exit dialog only appears once idle runs the ad's close.
		main.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Dialog buttons start their intents through main, so main's shadow records them.
		dialog.findViewById(R.id.myapp).performClick();
		assertEquals(STORE + "com.ixlemex.books.photo.frames.free",
				shadowOf(main).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.flowerdialog).performClick();
		assertEquals(STORE + "com.ixlemex.flower.photo.frame.ultimate",
				shadowOf(main).getNextStartedActivity().getDataString());
		// Cancel dismisses the dialog without finishing main.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		// No ad is ready yet, so the dialog comes at once.
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void photoTapOffersCameraAndGallery() throws Exception {
		Photo_Select_Activity screen = photoScreen();
		screen.findViewById(R.id.imageView11).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Select Image", shadowOf(dialog).getTitle());
		// The Camera-then-Gallery order is what chooseSource's item numbers rely on.
		assertEquals("Camera", dialog.getListView().getAdapter().getItem(0));
		assertEquals("Gallery", dialog.getListView().getAdapter().getItem(1));
	}

	@Test
	public void cameraPhotoBecomesImage1AndCancelChangesNothing() throws Exception {
		Photo_Select_Activity screen = photoScreen();
		Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		Intent camera = pickFromCamera(screen, picture, Activity.RESULT_CANCELED);
		// A cancelled result, even with the file written, leaves image 1 null.
		assertNull(Photo_Select_Activity.img_bitmap1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The file name uses count, read after the intent was built.
		assertTrue(output.getPath().endsWith("Pictures/myphoto/" + Photo_Select_Activity.count + ".jpg"));

		pickFromCamera(screen, picture, Activity.RESULT_OK);
		// A 30 px wide picture keeps its width unscaled.
		assertEquals(30, Photo_Select_Activity.img_bitmap1.getWidth());
		assertSame(Photo_Select_Activity.img_bitmap1, shown(screen, R.id.imageView11));
		// A high-resolution photo is halved until it fits the 320 x 470 screen.
		pickFromCamera(screen, Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888),
				Activity.RESULT_OK);
		// 3000 / 8 is three halvings: 1500, 750, 375.
		assertEquals(3000 / 8, Photo_Select_Activity.img_bitmap1.getWidth());
	}

	@Test
	public void galleryPictureBecomesImage1AndNoUriChangesNothing() throws Exception {
		Photo_Select_Activity screen = photoScreen();
		Intent chooser = chooseSource(screen, 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		assertEquals("image/*", content.getType());
		// An OK result with no data Uri leaves image 1 null.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());
		assertNull(Photo_Select_Activity.img_bitmap1);

		Bitmap image1 = pickFromGallery(screen);
		assertEquals(40, image1.getWidth());
		assertSame(image1, shown(screen, R.id.imageView11));
	}

	@Test
	public void frameNeedsImage1ThenOpensFramesAfterAd() throws Exception {
		Photo_Select_Activity screen = photoScreen();
		assertNull(tap(screen, R.id.frame));
		// Without image 1 the frame tap only shows a toast, and nothing starts even after idle.
		assertEquals("Please select Image1", ShadowToast.getTextOfLatestToast());
		idle();
		assertNull(shadowOf(screen).getNextStartedActivity());

		pickFromGallery(screen);
		// With image 1 the tap shows an ad, and Select_Frames opens only after idle runs its
		// close.
		assertNull(tap(screen, R.id.frame));
		idle();
		open(shadowOf(screen).getNextStartedActivity(), Select_Frames.class);
	}

	@Test
	public void eachFrameTileShowsAndRecordsItsNumber() throws Exception {
		Select_Frames frames = Robolectric.buildActivity(Select_Frames.class).setup().get();
		int[] tiles = { R.id.myfrm1, R.id.myfrm2, R.id.myfrm3, R.id.myfrm4, R.id.myfrm5,
				R.id.myfrm6, R.id.myfrm7, R.id.myfrm8, R.id.myfrm9, R.id.myfrm10, R.id.myfrm11,
				R.id.myfrm12, R.id.myfrm13, R.id.myfrm14, R.id.myfrm15 };
		for (int n = 1; n <= 15; n++) {
			ImageView tile = frames.findViewById(tiles[n - 1]);
			// Tile n shows frames[n - 1], the same entry Beach_FramesActivity later loads for
			// click_count n.
			assertEquals(Beach_FramesActivity.frames[n - 1],
					shadowOf(tile.getDrawable()).getCreatedFromResId());
			Intent next = tap(frames, tiles[n - 1]);
			// click_count is 1-based: the first tile stores 1.
			assertEquals(n, Select_Frames.click_count);
			// Tiles open the frame screen at once, with no ad in between.
			assertEquals(Beach_FramesActivity.class.getName(), next.getComponent().getClassName());
		}
	}
}
