package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.content.Context;

public class ThemeUtils {

	/**
	 * The theme that the manifest gives the app.
	 */
	public static int getThemeResId(Context context) {
		return context.getApplicationInfo().theme;
	}
}
