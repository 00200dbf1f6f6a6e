/*
 * Covers laying labels by fling, driven through Editor's touch helpers and dialogs. A long fling
 * plays the slide sound and opens a text dialog whose Done adds a label; Abandon removes it, and a
 * short fling adds nothing. Over-long text is trimmed and left uncentred, and holding on a label
 * fades it until lifting deletes it. The last test checks RectUtil directly without starting an
 * activity.
 */
package cn.brirovia.freelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.brirovia.freelabel.beans.FreeLabelBean;
import cn.brirovia.freelabel.beans.Point;
import cn.brirovia.freelabel.international.R;
import cn.brirovia.freelabel.utils.RectUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LabelTest extends Editor {

	@Test
	public void flingAddsLabelWithSignAndSavesIt() throws Exception {
		start(shared(photo(300, 300, Color.BLUE)));
		// From x 20 to 300 on one line, so the label width checked below is 280.
		fling(20, 100, 300, 100);
		AlertDialog dialog = dialog();
		EditText text = (EditText) dialog.findViewById(R.id.editText);
		assertEquals("FreeLabel", text.getText().toString());
		assertTrue(shadowOf(sound("sndSlide")).wasResourcePlayed(R.raw.effect_slide));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		FreeLabelBean label = view.getFreeLabelBean();
		assertEquals("FreeLabel", label.getText());
		assertTrue(label.isCenter());
		assertEquals(280, label.getWidth());
		// The saved image is the photo with the label where it was laid, in label01's colour.
		Bitmap saved = view.getSaveAsImage();
		// The 300x300 photo is centred in the view, so subtracting these offsets maps a view point
		// to a photo pixel.
		int photoX = (view.getWidth() - 300) / 2, photoY = (view.getHeight() - 300) / 2;
		// Photo pixel (290,290) is far from the label near view y 100, so it keeps the photo's
		// blue.
		assertEquals(Color.BLUE, saved.getPixel(290, 290));
		// Samples view point (30,140), 10 px along and 40 px below the fling's start, which must
		// hold opaque label ink rather than photo.
		int ink = saved.getPixel(30 - photoX, 140 - photoY);
		assertNotEquals(Color.BLUE, ink);
		assertEquals(255, Color.alpha(ink));
	}

	@Test
	public void abandonRemovesLabel() {
		startFromLauncher();
		fling(50, 100, 250, 100);
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(view.isHaveLabel());
	}

	@Test
	public void shortFlingAddsNothing() {
		startFromLauncher();
		fling(50, 100, 80, 140);
		// The fling is 50 px long (a 30-40-50 triangle), too short for a label, so no dialog opens
		// either.
		assertFalse(view.isHaveLabel());
		assertNull(dialog());
	}

	@Test
	public void signIsCutAndTypingTrimmedToFit() {
		startFromLauncher();
		fling(50, 100, 250, 100);
		EditText text = (EditText) dialog().findViewById(R.id.editText);
		// Over a 200 px fling the sign is cut to "FreeLa", while over 280 px in the first test it
		// stays "FreeLabel".
		assertEquals("FreeLa", text.getText().toString());
		text.setText("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		FreeLabelBean label = view.getFreeLabelBean();
		// 32 W's do not fit, so the stored text is shorter, and trimmed text is not centred.
		assertTrue(label.getText().length() < 32);
		assertFalse(label.isCenter());
	}

	@Test
	public void holdingFadesAndLiftingDeletes() throws Exception {
		startFromLauncher();
		final FreeLabelBean label = addLabel();
		// (150,120) is 20 px below the middle of the line that addLabel flings, a point the test
		// needs inside that label.
		touch(MotionEvent.ACTION_DOWN, 150, 120, 100);
		assertTrue(label.isDeleteReady());
		// Waits in real time for the fade to raise alpha to 100 or more.
		await(() -> label.getAlpha() >= 100);
		// Lifted at 2000 ms, long after the down at 100 ms.
		touch(MotionEvent.ACTION_UP, 150, 120, 2000);
		assertFalse(view.isHaveLabel());
		assertTrue(shadowOf(sound("sndDelete")).wasResourcePlayed(R.raw.effect_delete));
	}

	@Test
	public void liftingEarlyKeepsLabel() {
		startFromLauncher();
		FreeLabelBean label = addLabel();
		touch(MotionEvent.ACTION_DOWN, 150, 120, 100);
		// Lifted 10 ms after the down: the label stays and its delete-ready flag is cleared.
		touch(MotionEvent.ACTION_UP, 150, 120, 110);
		assertTrue(view.isHaveLabel());
		assertFalse(label.isDeleteReady());
	}

	@Test
	public void pointInTurnedLabel() {
		Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				R.drawable.label01);
		// Laid straight down from (100,100) to (100,300): turned by 90 degrees, it covers x 52..100.
		FreeLabelBean label = new FreeLabelBean(null, 100, 100, 100, 300, 48, image, 20, 20);
		// For the 90-degree label the strip covers x 52 to 100 and y 100 to 300, so (80,200) is
		// inside.
		assertTrue(RectUtil.pInQuadrangle(new Point(80, 200), label));
		// x 120 lies on the other side of the fling line.
		assertFalse(RectUtil.pInQuadrangle(new Point(120, 200), label));
		// y 320 is past the label's 200 px length.
		assertFalse(RectUtil.pInQuadrangle(new Point(80, 320), label));
	}
}
