/*
 * Robolectric tests that drive the launcher's screen, Html100355, through its lifecycle and its
 * web view, and check the pages it loads, its error dialog, refresh, back, downloads, permissions
 * and content ad. launch builds the screen from the real launcher intent. open and onlyAppFor are
 * also called by the other test classes. onlyAppFor switches on Robolectric's activity checking
 * for the whole application, so any start that no registered app answers then throws. ChildScreen
 * reads its parent names from a static field, so each test sets that field before it builds a
 * ChildScreen.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HtmlScreenTest {

	/**
	 * The page that a launched screen loads first; tests compare the shadow's last loaded URL to
	 * it.
	 */
	static final String CONTENT_URL = "file:///android_asset/Html100355/index.html";

	/** Starts the app as its launcher does. */
	static ActivityController<Html100355> launch() {
		// The launcher intent comes from the package manager, so this also proves that the
		// manifest's launcher activity is Html100355 before the screen is built from it.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(Html100355.class.getName(), launcher.getComponent().getClassName());
		// setup() runs create, start, post-create, resume and visible, so the web view and the
		// action bar exist when a test starts.
		return Robolectric.buildActivity(Html100355.class, launcher).setup();
	}

	static Html100355 open() {
		return launch().get();
	}

	/**
	 * Makes starts of activities that no app answers fail, then lets one app answer the action for
	 * the scheme (and the MIME type, where one is given).
	 */
	static void onlyAppFor(String action, String scheme, String type) throws Exception {
		// From here on, startActivity throws ActivityNotFoundException for an intent that no
		// registered component resolves, which lets tests reach the screen's failure paths.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// IntentFilter with a type throws a checked exception on a malformed MIME type, hence the
		// throws clause.
		IntentFilter filter = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
		filter.addDataScheme(scheme);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Each scheme and type pair gets its own component, for example
		// "com.example.viewer.httpsapplication/pdf" or "com.example.viewer.httpsnull". Repeated
		// calls therefore add apps side by side instead of overwriting one.
		ComponentName app = new ComponentName("com.example.viewer", "com.example.viewer." + scheme + type);
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.addActivityIfNotPresent(app);
		packageManager.addIntentFilterForActivity(app, filter);
	}

	@Test
	public void opensTheContentPageWithTitleActionBarAndSettings() throws Exception {
		Html100355 screen = open();
		assertEquals("HTML Archive", screen.getTitle().toString());
		assertTrue(screen.getActionBar().isShowing());
		assertEquals(CONTENT_URL, shadowOf(screen.webView).getLastLoadedUrl());
		// Opening the asset fails the test with an exception if the page is not packaged.
		screen.getAssets().open("Html100355/index.html").close();
		WebSettings settings = screen.webView.getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getDomStorageEnabled());
		// Pinch zoom is on while the on-screen zoom buttons stay hidden.
		assertTrue(settings.getBuiltInZoomControls());
		assertFalse(settings.getDisplayZoomControls());
	}

	@Test
	public void navigationPageExtraOpensThatAssetPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html100355.class)
				.putExtra("com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari.NAVIGATION_PAGE", "/chapter2.html");
		Html100355 screen = Robolectric.buildActivity(Html100355.class, intent).setup().get();
		assertEquals("file:///android_asset/Html100355/chapter2.html", shadowOf(screen.webView).getLastLoadedUrl());
	}

	@Test
	public void recreatedScreenRestoresItsHistoryInsteadOfLoading() {
		ActivityController<Html100355> controller = launch();
		// Two history entries put b.html on top. After recreate, the screen must restore both
		// entries from its saved state, not load CONTENT_URL afresh.
		shadowOf(controller.get().webView).pushEntryToHistory("file:///android_asset/Html100355/a.html");
		shadowOf(controller.get().webView).pushEntryToHistory("file:///android_asset/Html100355/b.html");
		controller.recreate();
		WebView restored = controller.get().webView;
		assertEquals("file:///android_asset/Html100355/b.html", restored.getUrl());
		assertEquals(2, restored.copyBackForwardList().getSize());
	}

	@Test
	public void homeScreenOffersNoUpAndAChildScreenDoes() {
		// Only the DISPLAY_HOME_AS_UP bit is checked; the launcher screen has no Up.
		assertEquals(0, open().getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// ParentHelper skips its own class name and needs Class.forName to succeed. A name that
		// does not load gives no Up, while Html100355's name loads and differs from ChildScreen's
		// own name, so Up appears.
		ChildScreen.parents = new String[] {"com.example.NoSuchScreen"};
		assertEquals(0, Robolectric.buildActivity(ChildScreen.class).setup().get().getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		ChildScreen.parents = new String[] {Html100355.class.getName()};
		assertTrue((Robolectric.buildActivity(ChildScreen.class).setup().get().getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
	}

	/**
	 * A subclass whose parent list a test can set, since Robolectric constructs the activity
	 * itself.
	 */
	public static class ChildScreen extends Html100355 {
		static String[] parents;

		@Override
		public String[] getParentClassNamesArray() {
			return parents;
		}
	}

	@Test
	public void errorOnTheCurrentPageShowsTheDialogWhoseRetryReloadsItUnlessPaused() {
		ActivityController<Html100355> controller = launch();
		WebView webView = controller.get().webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The started page becomes the screen's current page; errors are judged against it.
		client.onPageStarted(webView, "https://example.com/page", null);

		// An error for a subresource of the page is ignored: the page stays loaded and no dialog
		// opens.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/image.png");
		assertEquals(CONTENT_URL, shadowOf(webView).getLastLoadedUrl());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// An error for the current page blanks the view and opens the "No Internet connection"
		// dialog.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/page");
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet connection", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work queued by the click run before the reloaded URL is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());

		// While paused, the page is still blanked, but no new dialog is made; the latest dialog is
		// still the old one.
		controller.pause();
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/page");
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void refreshShowsLoadingAndReloadsTheFailedPage() {
		Html100355 screen = open();
		WebView webView = screen.webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageStarted(webView, "https://example.com/page", null);
		// The refresh item's expanded action view serves as the loading indicator while a page
		// loads.
		assertTrue(screen.refreshItem.isActionViewExpanded());
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/page");
		// The blank page loaded after the error finishes, and that finish collapses the indicator.
		client.onPageStarted(webView, "about:blank", null);
		client.onPageFinished(webView, "about:blank");
		assertFalse(screen.refreshItem.isActionViewExpanded());

		// Refresh reloads the page that failed, not the about:blank page that replaced it.
		assertTrue(screen.onOptionsItemSelected(screen.refreshItem));
		assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backWalksTheWebViewHistoryFirst() {
		Html100355 screen = open();
		ShadowWebView webView = shadowOf(screen.webView);
		// History is a then b, with b current.
		webView.pushEntryToHistory("file:///android_asset/Html100355/a.html");
		webView.pushEntryToHistory("file:///android_asset/Html100355/b.html");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("file:///android_asset/Html100355/a.html", screen.webView.getUrl());
		// Back moves from b to a once. At a there is no earlier entry, so the second press must
		// not call goBack again.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, webView.getGoBackInvocations());
	}

	@Test
	public void downloadGoesToAnAppForItsTypeElseTheUrlIsOpened() throws Exception {
		Html100355 screen = open();
		// One app takes https links typed as PDF, another takes untyped https links; neither takes
		// zip.
		onlyAppFor(Intent.ACTION_VIEW, "https", "application/pdf");
		onlyAppFor(Intent.ACTION_VIEW, "https", null);

		shadowOf(screen.webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", "", "application/pdf", 10);
		// A PDF download goes to the app for its MIME type.
		assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());

		shadowOf(screen.webView).getDownloadListener().onDownloadStart("https://example.com/a.zip", "agent", "", "application/zip", 10);
		// With no app for zip, the bare URL is viewed with no type set.
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals("https://example.com/a.zip", opened.getDataString());
		assertNull(opened.getType());
	}

	@Test
	public void geolocationIsDeniedAndStrayPermissionResultsGoToSuper() {
		Html100355 screen = open();
		// Both answers start true, so the asserts prove that the callback ran with deny and no
		// retain.
		final boolean[] answer = {true, true};
		shadowOf(screen.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
				(origin, allow, retain) -> { answer[0] = allow; answer[1] = retain; });
		assertFalse(answer[0]);
		assertFalse(answer[1]);
		// An unknown request code goes to super; the test only requires that this call does not
		// throw.
		screen.onRequestPermissionsResult(1, new String[] {"android.permission.ACCESS_FINE_LOCATION"}, new int[] {0});
	}

	@Test
	public void lifecycleReachesTheWebViewAndQuotaDoubles() {
		ActivityController<Html100355> controller = launch();
		WebView webView = controller.get().webView;
		assertTrue(shadowOf(webView).wasOnResumeCalled());
		controller.pause();
		assertTrue(shadowOf(webView).wasOnPauseCalled());

		final long[] quota = {0};
		// With an estimated size of 1000, the new quota is 2000, twice the estimate; the current
		// quota of 0 plays no part.
		shadowOf(webView).getWebChromeClient().onExceededDatabaseQuota("https://example.com", "db", 0, 1000, 0, q -> quota[0] = q);
		assertEquals(2000, quota[0]);
	}

	@Test
	public void lostRenderProcessDestroysTheWebViewWithoutACrash() {
		ActivityController<Html100355> controller = launch();
		WebView webView = controller.get().webView;
		// Returning true tells the platform that the loss was handled, so the app is not killed.
		// The screen destroys the view and clears its field.
		assertTrue(shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, null));
		assertTrue(shadowOf(webView).wasDestroyCalled());
		assertNull(controller.get().webView);
		// With the web view null, back, pause, save and stop must still run without throwing.
		assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		controller.pause().saveInstanceState(new Bundle()).stop();
	}

	@Test
	public void contentAdIsPlacedOnOpenAndReplacedOnDelayedLoad() {
		Html100355 screen = open();
		LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
		// Opening the screen places exactly one banner.
		assertEquals(1, adLayout.getChildCount());
		BannerAdView banner = (BannerAdView) adLayout.getChildAt(0);
		// A delayed load goes through AdManager.loadContentAd, which empties the layout before
		// adding a new banner, so the count stays at 1.
		screen.onDelayedAdLoad();
		assertEquals(1, adLayout.getChildCount());
		assertNotSame(banner, adLayout.getChildAt(0));
	}
}
