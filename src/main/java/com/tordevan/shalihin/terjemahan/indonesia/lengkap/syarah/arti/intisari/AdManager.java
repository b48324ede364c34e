package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Places the app's ads. No ad network is built in: a content ad is the BannerAdView stand-in.
 */
public class AdManager {

	private static Activity currentActivity;

	/**
	 * Puts one banner into the layout, replacing an earlier one, and remembers the activity for
	 * onInterstitialFinished. A null layout is skipped.
	 */
	public static void loadContentAd(Activity activity, LinearLayout layout, AdSettings.Position position) {
		currentActivity = activity;
		if (layout == null) {
			return;
		}
		layout.removeAllViews();
		layout.addView(new BannerAdView(activity));
	}

	/**
	 * Once an interstitial is over, the current screen loads its delayed ads.
	 */
	public static void onInterstitialFinished() {
		if (currentActivity instanceof AndromoActivity && !currentActivity.isFinishing()) {
			((AndromoActivity) currentActivity).onDelayedAdLoad();
		}
	}
}
