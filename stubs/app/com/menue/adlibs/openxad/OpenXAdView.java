/*
 * Stand-in for the OpenXad ad service's banner view: a plain view that shows no ad.
 */
package com.menue.adlibs.openxad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OpenXAdView extends View {

	public OpenXAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
