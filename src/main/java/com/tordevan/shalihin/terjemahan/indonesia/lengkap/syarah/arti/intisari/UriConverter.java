package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.net.Uri;

public class UriConverter {

	/**
	 * The Uri that the intent is launched with. The mode is passed by the caller and changes
	 * nothing here: the link is launched as the page gives it.
	 */
	public static Uri convert(Uri uri, int mode) {
		return uri;
	}

	/**
	 * The link in the plainest form that another app opens: its scheme in lower case, as intent
	 * filters match it.
	 */
	public static Uri toAlternativeUri(Uri uri) {
		return uri.normalizeScheme();
	}
}
