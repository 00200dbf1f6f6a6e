/*
 * Opens the bottom panel and picks the third label sample. It checks that the view takes that
 * sample's drawable and padding and that a tip toast shows. The panel must close by itself within
 * two seconds of main-looper time, and a new label must carry the sample's padding and colour.
 */
package cn.brirovia.freelabel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Gallery;

import cn.brirovia.freelabel.beans.FreeLabelBean;
import cn.brirovia.freelabel.international.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PanelTest extends Editor {

	@Test
	public void handleOpensPanelAndSampleSetsLabelStyle() {
		startFromLauncher();
		View content = activity.findViewById(R.id.panelContent);
		assertEquals(View.GONE, content.getVisibility());
		activity.findViewById(R.id.panelHandle).performClick();
		assertEquals(View.VISIBLE, content.getVisibility());

		Gallery gallery = (Gallery) activity.findViewById(R.id.label_list);
		// Position 2 is the third sample, label03.
		gallery.performItemClick(null, 2, 2);
		assertEquals(R.drawable.label03, view.getCurrentLabelRid());
		assertArrayEquals(new int[] { 10, 30 }, view.getCurrentPadding());
		assertEquals(activity.getText(R.string.read_tip), ShadowToast.getTextOfLatestToast());
		// Advances the main looper's clock by 2 seconds without real waiting, running the panel's
		// delayed close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, content.getVisibility());

		FreeLabelBean label = addLabel();
		assertEquals(10, label.getPaddingLeft());
		assertEquals(activity.getResources().getColor(R.color.label03), label.getFontColor());
	}
}
