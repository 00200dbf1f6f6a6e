/*
 * Shows the fixed help_1 layout and does nothing more.
 */
package cn.brirovia.freelabel.international;

import android.app.Activity;
import android.os.Bundle;

/**
 * The help screen.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_1);
	}
}
