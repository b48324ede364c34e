/*
 * Stand-in for the support library's MenuItemCompat as the app names it (g), which no served jar
 * holds: the members the app calls, handed on to the Android framework.
 */
package android.support.v4.view;

import android.view.MenuItem;

public class g {

	/** Puts the item into its loading state by expanding its action view. */
	public static boolean b(MenuItem item) {
		return item.expandActionView();
	}

	/** Ends the loading state by collapsing the item's action view. */
	public static boolean a(MenuItem item) {
		return item.collapseActionView();
	}
}
