/*
 * Builds its list from the R.xml.setting preference hierarchy. PreferenceActivity stores each
 * change itself, so no saving code appears here.
 */
package cn.brirovia.freelabel.international;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. It writes the app's default preferences, which EditableImageView reads.
 */
public class ConfigActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	}
}
