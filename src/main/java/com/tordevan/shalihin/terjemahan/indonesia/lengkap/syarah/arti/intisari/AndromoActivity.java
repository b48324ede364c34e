package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens. It sets the screen's layout and action bar, offers Up when a parent
 * screen is reachable, and answers the menu items that every screen shares.
 */
public abstract class AndromoActivity extends Activity {

	protected abstract void setContentView();
	protected abstract boolean isToolbarEnabled();
	protected abstract boolean isParentReachable();
	public abstract String[] getParentClassNamesArray();

	protected abstract String getActivityTitleForAnalytics();
	protected abstract String getActivityTypeForAnalytics();
	protected abstract boolean isDetailActivity();
	protected abstract boolean getHandleCustomWindowColor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (isToolbarEnabled()) {
				actionBar.show();
				actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
			} else {
				actionBar.hide();
			}
		}
	}

	protected void setToolbarTitle(int titleResId) {
		setTitle(titleResId);
	}

	/**
	 * Called by AdManager once an interstitial is over, so the screen can load its ads again.
	 */
	public void onDelayedAdLoad() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.Market266059) {
			new Market266059().runIntent(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static class ParentHelper {

		/**
		 * True when the activity's parent class names name a class, other than its own, that loads.
		 */
		public boolean isReachable(AndromoActivity activity, String style) {
			for (String className : activity.getParentClassNamesArray()) {
				if (className.equals(activity.getClass().getName())) {
					continue;
				}
				try {
					Class.forName(className);
					return true;
				} catch (ClassNotFoundException e) {
				}
			}
			return false;
		}
	}
}
