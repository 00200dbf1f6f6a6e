/*
 * Checks the editor as first shown. A launcher start builds the bottom panel with 24 label
 * samples, the three action buttons and an OpenXAdView in the ad slot. A small shared photo is
 * drawn into the surface's first frame over a grey background. Setup and teardown come from
 * Editor.
 */
package cn.brirovia.freelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;

import cn.brirovia.freelabel.host.ShadowDisplaySurface;
import cn.brirovia.freelabel.international.R;
import cn.brirovia.freelabel.views.Panel;

import com.menue.adlibs.openxad.OpenXAdView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

public class EditPhotoActivityTest extends Editor {

	@Test
	public void launcherShowsEditorPanelButtonsAndAd() {
		startFromLauncher();
		assertNotNull(view);
		Panel panel = (Panel) activity.findViewById(R.id.bottomPanel);
		assertEquals(24, ((Gallery) panel.findViewById(R.id.label_list)).getAdapter().getCount());
		assertEquals("Re-get", ((Button) activity.findViewById(R.id.re_get)).getText().toString());
		assertEquals("Share", ((Button) activity.findViewById(R.id.share)).getText().toString());
		assertEquals("Save", ((Button) activity.findViewById(R.id.save)).getText().toString());
		ViewGroup slot = (ViewGroup) activity.findViewById(R.id.openxad);
		// The ad view sits two levels down: the slot's first child is a group whose own first
		// child is the ad view.
		assertTrue(((ViewGroup) slot.getChildAt(0)).getChildAt(0) instanceof OpenXAdView);
	}

	@Test
	public void surfaceFramesDrawBackgroundAndPhoto() throws Exception {
		start(shared(photo(100, 60, Color.RED)));
		final ShadowDisplaySurface surface = Shadow.extract(view);
		// The frame arrives asynchronously, so await polls for up to 5 seconds.
		await(() -> surface.getFrame() != null);
		Bitmap frame = surface.getFrame();
		// The small photo sits unscaled in the middle, the background around it.
		assertEquals(Color.RED, frame.getPixel(view.getWidth() / 2, view.getHeight() / 2));
		// Pixel (2,2) lies outside the centred 100x60 photo as long as the view is larger than it,
		// so it shows the background grey.
		assertEquals(Color.rgb(224, 224, 224), frame.getPixel(2, 2));
	}
}
