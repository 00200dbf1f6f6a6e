/*
 * Drives the options menu. Settings opens ConfigActivity, whose list items switch sound off,
 * switch the sign prefill, and edit the sign text that fills the label dialog. Help starts
 * HelpActivity, More opens a market search, and Feedback asks before composing mail. Intents the
 * editor starts are read from its shadow rather than launched, so ConfigActivity and HelpActivity
 * are built separately from them.
 */
package cn.brirovia.freelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.preference.EditTextPreference;
import android.widget.EditText;
import android.widget.ImageView;

import cn.brirovia.freelabel.international.ConfigActivity;
import cn.brirovia.freelabel.international.HelpActivity;
import cn.brirovia.freelabel.international.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends Editor {

	private ConfigActivity openSettings() {
		shadowOf(activity).clickMenuItem(R.id.setting);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConfigActivity.class.getName(), intent.getComponent().getClassName());
		// Builds the settings screen from the captured intent. It writes the same default
		// preferences the editor reads on its next fling.
		return Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();
	}

	private String prefill() {
		fling(20, 100, 300, 100);
		String text = ((EditText) dialog().findViewById(R.id.editText)).getText().toString();
		// Abandon closes the dialog so no label is left behind.
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		return text;
	}

	@Test
	public void settingsQuickSignAndSign() {
		startFromLauncher();
		ConfigActivity settings = openSettings();
		// Item 1 turns the prefill off, leaving the dialog text empty. The second click below
		// turns it back on.
		settings.getListView().performItemClick(null, 1, 1);
		assertEquals("", prefill());

		settings.getListView().performItemClick(null, 1, 1);
		// Item 2 opens the sign editor, whose EditText holds the current sign.
		settings.getListView().performItemClick(null, 2, 2);
		EditTextPreference sign = (EditTextPreference) settings.findPreference("sign");
		assertEquals("FreeLabel", sign.getEditText().getText().toString());
		sign.getEditText().setText("Bob");
		// dialog() is now the sign preference's dialog, the latest one shown.
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Bob", prefill());
	}

	@Test
	public void settingsSoundOff() {
		startFromLauncher();
		// Item 0 turns sound off, so the next fling plays no slide sound.
		openSettings().getListView().performItemClick(null, 0, 0);
		fling(20, 100, 300, 100);
		assertFalse(shadowOf(sound("sndSlide")).wasResourcePlayed(R.raw.effect_slide));
	}

	@Test
	public void helpOpensHelpScreen() {
		startFromLauncher();
		shadowOf(activity).clickMenuItem(R.id.help);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		ImageView image = (ImageView) help.findViewById(R.id.help_img);
		// Checks that the image's drawable was created from R.drawable.help_1.
		assertEquals(R.drawable.help_1, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void moreSearchesMarketForPublisher() {
		startFromLauncher();
		shadowOf(activity).clickMenuItem(R.id.more);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:\"Sample Publisher\"", intent.getDataString());
	}

	@Test
	public void feedbackSendsMailAndCloseSendsNothing() {
		startFromLauncher();
		shadowOf(activity).clickMenuItem(R.id.feedback);
		// Negative only closes, so no activity is started.
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(activity).clickMenuItem(R.id.feedback);
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// The body is the model, SDK level and release joined by underscores, then a newline and
		// the feedback declaration.
		assertEquals(Build.MODEL + "_" + Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE + "\n"
				+ activity.getText(R.string.feedback_declaration), mail.getStringExtra("body"));
	}
}
