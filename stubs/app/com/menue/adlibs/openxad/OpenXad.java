/*
 * Stand-in for the OpenXad ad service's starter. An ad service is not rebuilt here: Start
 * records nothing and fetches no ad.
 */
package com.menue.adlibs.openxad;

import android.app.Activity;
import android.content.Context;

public class OpenXad {

	public OpenXad(Context context) {
	}

	public void Start(String appId, Activity activity, int adId) {
	}
}
