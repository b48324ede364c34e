/*
 * Tests how the screen's WebViewClient routes each kind of link, and how the store menu item and
 * LinkUtils choose a link by store. A return of true from shouldOverrideUrlLoading means the
 * client handled the link itself and the web view does not load it. Each test opens a fresh
 * screen. LinkUtils.store and alternativeStoreUrl are static, so the @After method resets them and
 * later tests do not inherit another store.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksAndStoreTest {

	static final String PACKAGE = "com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari";

	Html100355 screen;
	WebView webView;
	WebViewClient client;

	@Before
	public void openScreen() {
		screen = HtmlScreenTest.open();
		webView = screen.webView;
		client = shadowOf(webView).getWebViewClient();
	}

	@After
	public void publishToGooglePlay() {
		LinkUtils.store = LinkUtils.GOOGLE_PLAY;
		LinkUtils.alternativeStoreUrl = "";
	}

	/**
	 * Takes the next started intent off the shadow's queue; null when nothing was started.
	 */
	Intent started() {
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void intentLinkStartsItsIntentOrTellsItFailed() throws Exception {
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
		Intent intent = started();
		assertEquals("com.example.scanner", intent.getPackage());
		assertEquals("zxing://scan/", intent.getDataString());

		// Once only an https app is registered, the same link without a package finds no app. A
		// toast names the whole link.
		HtmlScreenTest.onlyAppFor(Intent.ACTION_VIEW, "https", null);
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;end"));
		assertEquals("Failed to open intent://scan/#Intent;scheme=zxing;end", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void telAndSmsLinksGoToTheDialerAndMessages() {
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0812-345"));
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0812-345", dial.getDataString());

		// The number is the part before the "?", "0812345". The body part is decoded into the
		// sms_body extra.
		assertTrue(client.shouldOverrideUrlLoading(webView, "sms:0812345?body=Assalamu%20alaikum"));
		Intent sms = started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:0812345", sms.getDataString());
		assertEquals("Assalamu alaikum", sms.getStringExtra("sms_body"));

		// Without a "?", no extra is added and the scheme is kept.
		assertTrue(client.shouldOverrideUrlLoading(webView, "smsto:0812345"));
		Intent smsto = started();
		assertEquals("smsto:0812345", smsto.getDataString());
		assertNull(smsto.getStringExtra("sms_body"));
	}

	@Test
	public void otherAppLinksAreViewedElsewhere() {
		// These schemes go out unchanged as ACTION_VIEW intents.
		for (String link : new String[] {"mailto:someone@example.com", "geo:0,0?q=Jakarta", "market://details?id=com.example", "vnd.youtube:abc123"}) {
			assertTrue(client.shouldOverrideUrlLoading(webView, link));
			Intent intent = started();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link, intent.getDataString());
		}
	}

	@Test
	public void linkThatNoAppTakesShowsItsMessage() throws Exception {
		// Only https is answered, so mailto and tel each fail, and each shows its own message.
		HtmlScreenTest.onlyAppFor(Intent.ACTION_VIEW, "https", null);
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.com"));
		assertEquals("No e-mail client is configured.", ShadowToast.getTextOfLatestToast());
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0812345"));
		assertEquals("No dialer is available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webAndAssetLinksLoadInPlaceAndAboutBlankReloadsTheLastPage() {
		// Asset and web links return false and load in the view.
		assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/Html100355/chapter2.html"));
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/page"));
		// about:blank is caught and the last web page passed through here is loaded again.
		assertTrue(client.shouldOverrideUrlLoading(webView, "about:blank"));
		assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void aboutBlankResendsTheLastSpecialLink() {
		client.shouldOverrideUrlLoading(webView, "tel:0812345");
		// Takes the first dial intent off the queue so that the next check sees only the resent
		// one.
		started();
		assertTrue(client.shouldOverrideUrlLoading(webView, "about:blank"));
		assertEquals("tel:0812345", started().getDataString());
	}

	@Test
	public void storeMenuItemOpensGooglePlay() {
		assertTrue(screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.Market266059)));
		// The Google Play build opens the details page by package name.
		assertEquals("market://details?id=" + PACKAGE, started().getDataString());
	}

	@Test
	public void storeFallsBackToTheWebPageThenToAMessage() throws Exception {
		// Only an http app exists, so the market link fails and the http web page is opened
		// instead.
		HtmlScreenTest.onlyAppFor(Intent.ACTION_VIEW, "http", null);
		new Market266059().runIntent(screen);
		assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, started().getDataString());

		HtmlScreenTest.onlyAppFor(Intent.ACTION_VIEW, "mailto", null);
		// Neither the market link nor the https fallback has an app, so the store message is
		// shown.
		LinkUtils.openMarketLink(screen, "market://search?q=x", "https://play.example/search?q=x");
		assertEquals("No app found to open the store link.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void amazonBuildOpensTheAmazonAppstoreForADetailsSublinkOnly() {
		LinkUtils.store = LinkUtils.AMAZON;
		new Market266059().runIntent(screen);
		assertEquals("amzn://apps/android?p=" + PACKAGE, started().getDataString());
		assertEquals("", LinkUtils.getAmazonProductId("developer?id=Someone"));
	}

	@Test
	public void alternativeStoreBuildOpensItsLinkWhenItHasOne() {
		LinkUtils.store = LinkUtils.ALTERNATIVE;
		new Market266059().runIntent(screen);
		// With alternativeStoreUrl empty, the alternative store has no link, so no activity
		// starts.
		assertNull(started());

		LinkUtils.alternativeStoreUrl = "https://store.example/app/";
		new Market266059().runIntent(screen);
		// The store address with the sublink appended is opened.
		assertEquals("https://store.example/app/details?id=" + PACKAGE, started().getDataString());
	}
}
