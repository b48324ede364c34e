package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.net.Uri;

public class UriUtils {

	private static final int MAX_DISPLAY_LENGTH = 60;

	public static boolean isIntentUri(Uri uri) {
		return "intent".equalsIgnoreCase(uri.getScheme());
	}

	public static boolean isWebUri(Uri uri) {
		return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * A tel: Uri for the number that the link names.
	 */
	public static Uri toDialUri(Uri uri) {
		return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
	}

	/**
	 * The link as a reader sees it, with its escapes decoded.
	 */
	public static String toDisplayString(Uri uri) {
		return Uri.decode(uri.toString());
	}

	/**
	 * A long text cut short for a message.
	 */
	public static String formatForDisplay(String text) {
		if (text.length() <= MAX_DISPLAY_LENGTH) {
			return text;
		}
		return text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
	}
}
