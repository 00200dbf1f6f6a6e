/*
 * The start: runs FreeLabel's editor under Robolectric, its host here, as a user starts it, and
 * writes what the screen shows to target/freelabel-screen.png.
 *   mvn -q test -Dtest=StartEditor                      from the launcher
 *   mvn -q test -Dtest=StartEditor -Dphoto=PATH         with a photo shared to the app
 */
package cn.brirovia.freelabel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.brirovia.freelabel.host.MediaStoreProvider;
import cn.brirovia.freelabel.host.ShadowDisplaySurface;
import cn.brirovia.freelabel.international.EditPhotoActivity;
import cn.brirovia.freelabel.international.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartEditor {

	@Test
	public void start() throws Exception {
		// Registers MediaStoreProvider for MediaStore.AUTHORITY and marks external storage as
		// mounted before the activity is built, so the editor's media-store and storage calls have
		// something to reach during startup.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		String photo = System.getProperty("photo");
		// An empty -Dphoto= counts as no photo, so the editor still starts from the launcher.
		if (photo != null && !photo.isEmpty()) {
			intent = new Intent(Intent.ACTION_SEND).setType("image/*")
					.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photo)));
		}
		// setup() takes the activity through create, start, resume and becoming visible before the
		// surface is read.
		ActivityController<EditPhotoActivity> controller = Robolectric.buildActivity(
				EditPhotoActivity.class, intent).setup();
		Activity activity = controller.get();
		ShadowDisplaySurface surface = Shadow.extract(activity.findViewById(R.id.edit_photo));
		// Polls the view's shadow for its first frame every 20 ms, at most 100 times (about 2
		// seconds). If no frame arrives, the loop simply ends and the screen is drawn anyway.
		for (int i = 0; i < 100 && surface.getFrame() == null; i++) {
			Thread.sleep(20);
		}
		// Runs whatever is queued on the main looper, so work posted while waiting shows in the
		// picture.
		ShadowLooper.idleMainLooper();
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The relative path is resolved against the working directory, and the absolute form is
		// printed at the end.
		File out = new File("target/freelabel-screen.png").getAbsoluteFile();
		FileOutputStream stream = new FileOutputStream(out);
		// PNG is lossless, so the quality argument of 100 has no effect.
		screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		// Tears the activity down in the reverse order of setup.
		controller.pause().stop().destroy();
		System.out.println("FreeLabel's screen: " + out);
	}
}
