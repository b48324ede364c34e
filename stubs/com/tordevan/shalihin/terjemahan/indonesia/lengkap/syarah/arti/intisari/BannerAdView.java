/*
 * Stand-in for an ad network's banner: no ad network is built in. A solid grey placeholder of
 * banner height, marked "Ad", that AdManager puts where a content ad goes.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAdView extends TextView {

	private static final int BANNER_HEIGHT_DP = 50;

	public BannerAdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setMinHeight((int) (BANNER_HEIGHT_DP * context.getResources().getDisplayMetrics().density));
	}
}
