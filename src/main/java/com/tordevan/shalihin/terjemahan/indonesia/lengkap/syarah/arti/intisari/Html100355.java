/*
 * Shows one HTML page in a WebView inside a toolbar activity. The page is an asset subpage named
 * by an intent extra, a saved WebView state, or the page in a string resource. Link clicks go
 * through UrlWebViewClient.handleUrl, which hands phone, SMS, e-mail, map, store and video links
 * to other apps and lets ordinary URLs load in place; lastUrl lets it replay such a link when the
 * WebView falls back to about:blank. Page start and finish toggle pageLoading and the refresh
 * action view, and load errors on the current page show a retry dialog. When geolocationEnabled is
 * set, page location prompts go through the runtime permission request, with the pending callback
 * kept in fields until it is answered.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Html100355 extends AndromoActivity {

	/**
	 * Both location permissions are requested together under request code 1, and
	 * onRequestPermissionsResult grants only if every result comes back granted.
	 */
	private static final String[] locationPermissions
			= new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * -1 means not yet resolved; onCreate fills it from ThemeUtils once.
	 */
	int themeResId = -1;
	/**
	 * Set in onCreate and set to null in onRenderProcessGone, which is why later uses check it for
	 * null first.
	 */
	WebView webView;
    private int unusedIndex = -1;
	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
	 */
	private boolean resumed;
	/**
	 * Set when the options menu is built; page callbacks may arrive before that, hence the null
	 * checks wherever it is used.
	 */
	MenuItem refreshItem;
	/**
	 * When true, handleUrl loads only web URLs in place and opens every other unmatched scheme
	 * through an alternative URI; it also sends sms and smsto links down that path instead of the
	 * SMS branch.
	 */
	private boolean externalSchemeMode = false;
    /**
     * Set on page start and cleared on page finish, so onCreateOptionsMenu can expand the refresh
     * view if the menu is built while a load is running.
     */
    private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in onCreate
	 * together.
	 */
	private boolean zoomSupported = true;
	/**
	 * Last non-blank URL a page load started with; refresh, the retry dialog and the check for
	 * which load errors concern the main page all use it.
	 */
	private String currentUrl;

	private static final AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();

	/**
	 * Pending answer for a page's geolocation request while the rationale dialog or permission
	 * request is open; onRequestPermissionsResult answers it and clears it together with
	 * geolocationOrigin.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (themeResId == -1) {
            themeResId = ThemeUtils.getThemeResId(this);
        }

		setToolbarTitle(R.string.Html100355_activity_title);

		// The CookieSyncManager instance must exist before onResume and onPause call getInstance()
		// on it.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient( new ChromeClient() );
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient( new UrlWebViewClient() );
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie settings exist only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomSupported);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomSupported);
		webView.getSettings().setLoadWithOverviewMode(zoomSupported);
        webView.getSettings().setUseWideViewPort(zoomSupported);

		// Downloads are handed to an app that can view the URL with its MIME type; if none exists,
		// LinkUtils.openUrl gets the bare URL instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					LinkUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Html100355" + navigationPage;
			webView.loadUrl(url);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Html100355_webview_content));
            }
        }

        AdManager.loadContentAd(this, this.findViewById(R.id.contentAdLayout), AdSettings.Position.CONTENT);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		// Cookie syncing runs only while the activity is in the foreground; onPause stops it
		// again.
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html100355_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}

    @Override
	protected boolean isDetailActivity() {
		return false;
	}

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	@Override
	protected void setContentView() {
        setContentView(R.layout.webview_main);
	}

    @Override
	protected boolean isToolbarEnabled() {
		return true;
	}

    @Override
	protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		Resources resources = getResources();
		return resources.getStringArray(R.array.activity_000_classes);
	}

    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Only the WebView state is written; onCreate restores it when no navigation extra is present.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so page callbacks can expand and collapse its action view; if a load is already
		// running when the menu is built, the view is expanded at once.
		refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshIcon();
        }
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        AdManager.loadContentAd(this, this.findViewById(R.id.contentAdLayout), AdSettings.Position.CONTENT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// Loads currentUrl rather than calling reload(), so after an error has replaced the
			// page with about:blank the failed page is fetched again, since about:blank never
			// becomes currentUrl.
			case R.id.refresh:
				// Reload current page
				if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				return true;

			default:
				// Pass item selection other than Refresh to parent to handle.
				return super.onOptionsItemSelected(item);

		}
	}

    /**
     * Expanding the refresh item's action view marks a load in progress, and onPageFinished
     * collapses it; before the menu exists this does nothing.
     */
    protected final void updateRefreshIcon() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * Back walks the WebView history first and only goes to the activity when there is nothing to
     * go back to or the WebView is gone.
     */
    @Override
    @SuppressLint("NewApi")
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection; lookup and invocation
	 * failures are swallowed, so a lifecycle call never throws from here. Does nothing once
	 * webView is null after a render-process loss.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Answers the stored geolocation callback only for request code 1 with a prompt pending;
	 * anything else goes to super. The grant is not remembered (third argument false), and both
	 * fields are cleared so the next prompt starts fresh.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		if (requestCode != 1 || geolocationCallback == null || geolocationOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		boolean granted = false;
		// Granted only if every result equals PERMISSION_GRANTED. An empty array, as from an
		// interrupted request, counts as denied.
		if (grantResults.length > 0) {
			granted = true;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}
		geolocationCallback.invoke(geolocationOrigin, granted, false);
		geolocationCallback = null;
		geolocationOrigin = null;
	}

	/**
	 * Answers storage-quota and geolocation requests raised by page scripts.
	 */
	final class ChromeClient extends WebChromeClient {

		/**
		 * Grants twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota.
		 */
		@SuppressLint("NewApi")
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(estimatedSize*2);
		}
		/**
		 * With geolocation off every request is denied at once, and with both permissions held it
		 * is granted without being remembered. Otherwise a rationale dialog may come first, where
		 * OK starts the permission request and Cancel or dismissing denies; without a rationale
		 * the request starts straight away.
		 */
		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Html100355.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Html100355.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// Stored before any dialog or request because the answer arrives later, in
					// onRequestPermissionsResult or in the dialog listeners.
					geolocationCallback = callback;
					geolocationOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Html100355.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Html100355.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

						final String msg = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
							@TargetApi(Build.VERSION_CODES.M)
							public final void onClick(DialogInterface dialogInterface, int i) {
								switch (i) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Html100355.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geolocationCallback.invoke(geolocationOrigin, false, false);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialogInterface) {
								geolocationCallback.invoke(geolocationOrigin, false, false);
							}
						};

						new AlertDialog.Builder(Html100355.this)
								.setMessage(msg)
								.setPositiveButton(android.R.string.ok, onClickListener)
								.setNegativeButton(android.R.string.cancel, onClickListener)
								.setOnCancelListener(onCancelListener)
								.create().show();

					} else {
						ActivityCompat.requestPermissions(Html100355.this, locationPermissions, 1);
					}

				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * Routes link navigations and tracks page loads and errors for the activity.
	 */
	final class UrlWebViewClient extends WebViewClient {

		/**
		 * Last URL seen or launched by handleUrl and the launch helpers; the about:blank branch
		 * uses it to replay a special-scheme link or reload the previous page.
		 */
		String lastUrl = "";

		/*
         * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
         */
        @SuppressWarnings("deprecation")
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are consumed here and stored in lastUrl; every other URL, like
            // the request overload's, ends in handleUrl.
            if (url == null || url.equals("")) {
                // Blank URLs can't be handled...
				lastUrl = url;
                return true;
            }
 			return handleUrl(view, Uri.parse(url));
        }

		/**
		 * Request-based overload; takes the URI straight from the request.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Returns true if URL was processed (with an error message if needed), or false
		 * if the normal page loading should be used.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			// Checks in a fixed order: intent URIs, tel, sms/smsto (only outside external mode),
			// mailto, geo, market and vnd.youtube each launch another app and return true. In
			// external mode web URLs load in place and anything else opens through
			// UriConverter.toAlternativeUri. Outside it, the webkit asset root and ordinary URLs
			// load normally, and about:blank is replaced by a replay of lastUrl.
			final String scheme = uri.getScheme();
			final String urlString = uri.toString();

			Uri alternativeUri = null;

			if (UriUtils.isIntentUri(uri)) {
				// Simplest case: intent parsed by us to open some app:
				if (!LinkUtils.openIntentUri(Html100355.this, uri)) {
					Toast
							.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT)
							.show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// Call some phone number:
				launchIntentWithFallback(Intent.ACTION_DIAL,
						UriConverter.convert(UriUtils.toDialUri(uri), 5432),
						R.string.dialer_not_available);
				return true;
			} else if (!externalSchemeMode && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				alternativeUri = UriConverter.convert(uri, 5432);
				launchExternalUri(alternativeUri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				// E-mail link:
				launchIntentWithFallback(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				// Geo maps link:
				launchIntentWithFallback(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				// Android Market link:
				launchIntentWithFallback(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5432),
						R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				// YouTube link:
				launchIntentWithFallback(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;
			} else if (externalSchemeMode) {
				// An exception from isWebUri, the conversion or toString falls to the outer catch,
				// which toasts and consumes the URL; an ActivityNotFoundException from openUrl is
				// caught by the inner handler first.
				try {
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlString;
						return false;
					}

					alternativeUri = UriConverter.toAlternativeUri(uri);
					final String alt = alternativeUri.toString();

					try {
						LinkUtils.openUrl(view.getContext(), alt);

					} catch (ActivityNotFoundException e) {
						// If it's still not handled, give up on it!
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastUrl = alt;

					return true;

				} catch (Exception ex) {

					if (UriUtils.isWebUri(uri)) {

						Toast
								.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT)
								.show();
						lastUrl = urlString;
						return true;

					} else {

                        if (alternativeUri != null) {
                            // The alternative URL could not be opened either:
                            Toast
                                    .makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(alternativeUri)), Toast.LENGTH_SHORT)
                                    .show();

							lastUrl = alternativeUri.toString();
							return true;

                        }

						// The URL is not OK and there's no alternative option available!
						Toast
								.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT)
								.show();
						lastUrl = urlString;
						return true;

					}

				}
			} else if ("file:///android_asset/webkit/".equals(urlString)) {
				// Left to the WebView without being recorded in lastUrl.
				return false;
			} else if ("about:blank".equalsIgnoreCase(urlString)) {
				// about:blank itself is always consumed: if lastUrl had a special scheme that link
				// is handled again, e.g. after a tel link lastUrl holds the dial URI and the
				// dialer is launched again; otherwise lastUrl is loaded in the WebView.
				Uri lastUri = Uri.parse(lastUrl);
				boolean wasExtraUrl = false;
				if (lastUri != null) {
					final String lastScheme = lastUri.getScheme();
					wasExtraUrl = ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme));
				}
				if (wasExtraUrl) {
					// The previous URL had a special scheme, so handle it again
					handleUrl(view, lastUri);
				} else {
					// This is "just" a normal case where about:blank was open within the browser history/stack.
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
				// Ordinary URLs are recorded and left for the WebView to load.
				lastUrl = urlString;
				return false;
			}
		}

		/**
		 * Records the target in lastUrl before trying, so even a failed launch can be replayed
		 * from about:blank. Any exception from building or starting the intent shows the given
		 * message unless its id is 0; the return value tells whether the launch went through.
		 */
		private boolean launchIntentWithFallback(String action, Uri data, int errorMessageId) {
			lastUrl = data.toString();
			try {
				Intent intent = new Intent(action, data);
				Html100355.this.startActivity(intent);
			} catch (Exception ex) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
				return false;
			}
			return true;
		}

		/**
		 * Like launchIntentWithFallback, but the intent comes from LinkUtils.createSmsIntent with
		 * the URI and scheme, and a failure always shows the generic no-app message.
		 */
		private boolean launchExternalUri(Uri uri, String urlScheme) {
			lastUrl = uri.toString();
			try {
				final Intent intent = LinkUtils.createSmsIntent(uri, urlScheme);
				Html100355.this.startActivity(intent);
			} catch (Exception ex) {
				// If it's still not handled, give up on it!
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}


		/**
		 * about:blank is kept out of currentUrl, so refresh and retry still target the real page
		 * after an error. Every start, blank included, marks loading and expands the refresh view.
		 */
		@Override
		public final void onPageStarted(final WebView view, final String url, final Bitmap bitmap) {
			if (!url.equals("about:blank")) {
                currentUrl = url;
			}
            pageLoading = true;
            updateRefreshIcon();

        }

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		/**
		 * Errors on subresources are ignored by comparing with currentUrl. The page is swapped for
		 * about:blank, whose history onPageFinished then clears, and the dialog is built only
		 * while resumed and not finishing, so a background or closing activity gets none. Retry
		 * reloads currentUrl.
		 */
		private void handleLoadError(WebView view, String url) {
			// Only errors on the main page are handled
			if (currentUrl != null && currentUrl.equals(url)) {
				// Make sure we don't load the error page again!
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Html100355.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		/**
		 * Both error overloads reduce to the failing URL so handleLoadError can compare it with
		 * currentUrl.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError error) {
			handleLoadError(view, req.getUrl().toString());
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		/**
		 * Collapses the refresh view and flushes cookies. After about:blank the back stack is
		 * emptied, so Back cannot land on the blank placeholder or the failed page.
		 */
		@Override
		public final void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

        /**
         * Returning true reports the render-process loss as handled so the app keeps running;
         * nulling the field makes the other null checks skip the destroyed WebView.
         */
        @TargetApi(Build.VERSION_CODES.O)
        @Override
		public final boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            // The render process is gone; the WebView instance must be destroyed
            if (Html100355.this.webView != null) {
                Html100355.this.webView.destroy();
                Html100355.this.webView = null;
            }
            return true;
        }

	}

}
