package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.net.URISyntaxException;

public class LinkUtils {

	static final String GOOGLE_PLAY = "google_play";
	static final String AMAZON = "amazon";
	static final String ALTERNATIVE = "alternative";

	/**
	 * The store this build is published to: GOOGLE_PLAY, AMAZON or ALTERNATIVE.
	 */
	static String store = GOOGLE_PLAY;

	/**
	 * Address of the alternative store's app pages; the store sublink is appended to it. Empty when
	 * the alternative store has no page for the app.
	 */
	static String alternativeStoreUrl = "";

	private static final String AMAZON_DETAILS_PREFIX = "details?id=";

	/**
	 * Opens the URL in whatever app takes it. ActivityNotFoundException reaches the caller.
	 */
	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Parses an intent: link and starts it. False when it can't be parsed or no app takes it.
	 */
	public static boolean openIntentUri(Activity activity, Uri uri) {
		try {
			activity.startActivity(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME));
			return true;
		} catch (URISyntaxException | ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * The SENDTO intent for the link's number. The text of a body= part becomes the sms_body extra.
	 */
	public static Intent createSmsIntent(Uri uri, String scheme) {
		String part = uri.getEncodedSchemeSpecificPart();
		int query = part.indexOf('?');
		String number = Uri.decode(query < 0 ? part : part.substring(0, query));
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(scheme, number, null));
		if (query >= 0) {
			for (String parameter : part.substring(query + 1).split("&")) {
				if (parameter.startsWith("body=")) {
					intent.putExtra("sms_body", Uri.decode(parameter.substring("body=".length())));
				}
			}
		}
		return intent;
	}

	/**
	 * Opens the store app's link, else its web fallback, else tells that no app takes it.
	 */
	public static void openMarketLink(Context context, String link, String fallbackUrl) {
		try {
			openUrl(context, link);
		} catch (ActivityNotFoundException e) {
			try {
				openUrl(context, fallbackUrl);
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static boolean isAmazonStore() {
		return AMAZON.equals(store);
	}

	public static boolean isAlternativeStore() {
		return ALTERNATIVE.equals(store);
	}

	/**
	 * The Amazon Appstore's form of a details?id=PACKAGE sublink, android?p=PACKAGE. Empty for any
	 * other sublink.
	 */
	public static String getAmazonProductId(String sublink) {
		if (sublink.startsWith(AMAZON_DETAILS_PREFIX)) {
			return "android?p=" + sublink.substring(AMAZON_DETAILS_PREFIX.length());
		}
		return "";
	}

	/**
	 * The alternative store's link for the sublink, empty when that store has no page for the app.
	 */
	public static String getAlternativeStoreLink(Context context, String sublink) {
		if (alternativeStoreUrl.isEmpty()) {
			return "";
		}
		return alternativeStoreUrl + sublink;
	}
}
