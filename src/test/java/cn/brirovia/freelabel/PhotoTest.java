/*
 * Covers how the editor gets, replaces and writes its photo. It is started with an image_dir extra
 * or a shared Uri, replaced through the Re-get dialog's gallery or camera item, and written by
 * Save or Share through the MediaStoreProvider that Editor registers. Results of started
 * activities are fed back with receiveResult, so no other app runs. Replacing the photo also
 * clears labels.
 */
package cn.brirovia.freelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.brirovia.freelabel.international.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhotoTest extends Editor {

	/** Taps Re-get and picks the dialog's item: 0 gallery, 1 camera. */
	private Intent reGet(int item) {
		activity.findViewById(R.id.re_get).performClick();
		ShadowAlertDialog items = shadowOf(dialog());
		// Re-get's dialog offers exactly two items, gallery and camera.
		assertEquals(2, items.getItems().length);
		items.clickOnItem(item);
		// Null when the chosen item started nothing, as with no SD card.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void largePhotoIsShrunkTurnedAndCentred() throws Exception {
		// The image_dir extra carries the photo Uri as a string rather than a shared stream.
		start(new Intent().putExtra("image_dir", photo(640, 480, Color.GREEN).toString()));
		Bitmap shown = view.getBgImage();
		// The 640x480 photo is wider than tall; once loaded it is taller than wide, as wide as the
		// view and shorter than it.
		assertEquals(view.getWidth(), shown.getWidth());
		assertTrue(shown.getHeight() > shown.getWidth() && shown.getHeight() < view.getHeight());
		Bitmap saved = view.getSaveAsImage();
		// The saved image's corner is photo green, so the saved image holds only the photo,
		// without the background around it.
		assertEquals(Color.GREEN, saved.getPixel(0, 0));
	}

	@Test
	public void galleryPickReplacesPhotoAndClearsLabels() throws Exception {
		start(shared(photo(100, 100, Color.RED)));
		addLabel();
		Intent pick = reGet(0);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// A successful pick of a 50x50 blue photo.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(photo(50, 50, Color.BLUE)));
		assertEquals(50, view.getBgImage().getWidth());
		assertFalse(view.isHaveLabel());
	}

	@Test
	public void cancelledPickKeepsPhoto() throws Exception {
		start(shared(photo(100, 100, Color.RED)));
		// A cancelled pick leaves the 100 px photo in place.
		shadowOf(activity).receiveResult(reGet(0), Activity.RESULT_CANCELED, null);
		assertEquals(100, view.getBgImage().getWidth());
	}

	@Test
	public void undecodableOrUnreadablePhotoShowsNone() throws Exception {
		start(shared(photo(100, 100, Color.RED)));
		File junk = File.createTempFile("junk", ".jpg");
		// Three bytes are no image, so decoding fails and no photo is shown.
		Files.write(junk.toPath(), new byte[] { 1, 2, 3 });
		Intent pick = reGet(0);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(junk)));
		assertNull(view.getBgImage());

		// A second start, with a Uri to a file that does not exist; no photo is shown either.
		start(shared(Uri.fromFile(new File(junk.getPath() + ".missing"))));
		assertNull(view.getBgImage());
	}

	@Test
	public void cameraPictureReplacesPhoto() throws Exception {
		start(shared(photo(100, 100, Color.RED)));
		Intent capture = reGet(1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera writes its picture where it was told to.
		OutputStream out = activity.getContentResolver().openOutputStream(
				(Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The capture intent's EXTRA_OUTPUT Uri is a MediaStoreProvider row, so writing through
		// the resolver fills that row's file.
		Files.copy(Paths.get(photo(60, 60, Color.BLUE).getPath()), out);
		out.close();
		// The result carries no data, so the editor must read the picture from the output Uri it
		// handed over.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(60, view.getBgImage().getWidth());
	}

	@Test
	public void cameraWithoutSdCardToasts() {
		startFromLauncher();
		// Set after the editor has started, so only the camera choice sees removed storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(reGet(1));
		assertEquals(activity.getText(R.string.camera_no_sdcard), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWithoutLabelWarnsAndBackSavesNothing() throws Exception {
		start(shared(photo(100, 100, Color.RED)));
		activity.findViewById(R.id.save).performClick();
		AlertDialog warning = dialog();
		assertEquals(activity.getText(R.string.no_label_msg), shadowOf(warning).getTitle());
		// Answering the no-label warning with positive saves nothing: no toast and no broadcast
		// follow.
		click(warning, AlertDialog.BUTTON_POSITIVE);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, shadowOf(activity.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void saveWritesJpegWithLabelsToMediaStore() throws Exception {
		start(shared(photo(300, 300, Color.RED)));
		addLabel();
		activity.findViewById(R.id.save).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		String prefix = activity.getText(R.string.save_as_success).toString();
		assertTrue(toast.startsWith(prefix));
		// The toast text is the success prefix followed by the saved file's path. Decoding that
		// path gives the 300 px wide photo.
		Bitmap saved = BitmapFactory.decodeFile(toast.substring(prefix.length()));
		assertEquals(300, saved.getWidth());
		// Saving also broadcasts a media-scanner request for the new file.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void shareSendsSavedJpeg() throws Exception {
		start(shared(photo(300, 300, Color.RED)));
		addLabel();
		activity.findViewById(R.id.share).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The shared stream Uri must be readable through the content resolver and decode to an
		// image.
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		InputStream in = activity.getContentResolver().openInputStream(image);
		assertNotNull(BitmapFactory.decodeStream(in));
		in.close();
	}
}
