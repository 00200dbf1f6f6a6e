/*
 * Base for the editor tests. Before each test it registers MediaStoreProvider and mounts external
 * storage. A test then calls start or startFromLauncher to create EditPhotoActivity and find its
 * EditableImageView, drives it with synthetic touches and dialog clicks, and after the test the
 * activity is paused, stopped and destroyed. controller, activity and view are set only by start,
 * so helpers that touch view need start first.
 */
package cn.brirovia.freelabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;

import cn.brirovia.freelabel.beans.FreeLabelBean;
import cn.brirovia.freelabel.host.MediaStoreProvider;
import cn.brirovia.freelabel.international.EditPhotoActivity;
import cn.brirovia.freelabel.international.R;
import cn.brirovia.freelabel.views.EditableImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the editor as the host does and drives it as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Editor {
	protected ActivityController<EditPhotoActivity> controller;
	protected EditPhotoActivity activity;
	protected EditableImageView view;

	@Before
	public void mountHost() {
		// Runs before every test, so each test's activity finds the provider and mounted storage.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void close() {
		// Null when a test never started the editor, as in pointInTurnedLabel.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	protected void start(Intent intent) {
		// A second call replaces controller, so close() tears down only the last activity started.
		controller = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup();
		activity = controller.get();
		view = (EditableImageView) activity.findViewById(R.id.edit_photo);
	}

	protected void startFromLauncher() {
		start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	protected static Intent shared(Uri photo) {
		return new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo);
	}

	/** Writes a one-colour PNG photo and returns its file Uri. */
	protected static Uri photo(int width, int height, int color) throws Exception {
		// Each call writes a new uniquely named temp file in the app's cache directory.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so pixels keep the exact colour, which tests comparing exact colours
		// rely on.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	protected void touch(int action, float x, float y, long time) {
		// downTime is 0 and time is the event time in milliseconds; the event goes straight to the
		// view's onTouchEvent rather than through dispatch.
		view.onTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	protected void fling(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1, 0);
		// One move at the midpoint 10 ms after down and the up at 20 ms. For example,
		// fling(50,100,250,100) passes through (150,100).
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 10);
		touch(MotionEvent.ACTION_UP, x2, y2, 20);
	}

	/** The view's slide or delete sound. */
	protected SoundPool sound(String name) {
		// Reads the view's private field of this name by reflection, so renaming sndSlide or
		// sndDelete in the view breaks the tests that read them.
		return ReflectionHelpers.getField(view, name);
	}

	protected static AlertDialog dialog() {
		// The most recent alert dialog shown, or null if none was shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs what the click posted, such as listeners and dismissal,
		// before the test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Flings a label from (50,100) to (250,100) and answers its dialog with Done. */
	protected FreeLabelBean addLabel() {
		fling(50, 100, 250, 100);
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		// Returns whatever getFreeLabelBean reports once the dialog has been answered.
		return view.getFreeLabelBean();
	}

	protected static void await(Callable<Boolean> condition) throws Exception {
		// Rechecks every 10 ms for up to 5000 ms, then fails with AssertionError. An exception
		// from the condition ends the wait at once.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}
}
