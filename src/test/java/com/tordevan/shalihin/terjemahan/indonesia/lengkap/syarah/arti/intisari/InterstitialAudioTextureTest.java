/*
 * Tests InterstitialHelperBase's rules for when the action given to show runs, using a subclass
 * whose state a test sets by hand. They also cover the audio receiver's effect on the static
 * resumePending flag and the root layout that records texture limits in MaxTextureSize's static
 * fields. An interstitial that ends without being shown must still reach AdManager, which reloads
 * the content ad of the last screen that placed one.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAudioTextureTest {

	/** An interstitial that only reports a state and whether one is available. */
	static class Interstitial extends InterstitialHelperBase {
		/**
		 * Returned by getState and read by the base class at show, dismiss and failure.
		 */
		int state;
		boolean available = true;
		/**
		 * Counts how often the action passed to show has run.
		 */
		int runs;

		Interstitial(int state) {
			this.state = state;
		}

		boolean show() {
			return show(() -> runs++);
		}

		@Override protected void requestLoad() {}
		/**
		 * Only NOT_LOADED counts as not loaded, and isReady follows the same rule.
		 */
		@Override protected boolean isLoaded() { return state != InterstitialState.NOT_LOADED; }
		@Override protected boolean isAvailable() { return available; }
		@Override protected boolean isReady() { return isLoaded(); }
		@Override protected boolean canShowIn(Activity activity) { return true; }
		@Override protected int getState() { return state; }
	}

	@Test
	public void showRunsTheActionAtOnceOnlyWhenNoAdCanBeShown() {
		// With no ad to show, show returns false and runs the action at once.
		Interstitial none = new Interstitial(InterstitialState.NONE);
		assertFalse(none.show());
		assertEquals(1, none.runs);

		Interstitial notLoaded = new Interstitial(InterstitialState.NOT_LOADED);
		notLoaded.show();
		assertEquals(1, notLoaded.runs);

		Interstitial unavailable = new Interstitial(InterstitialState.SHOWN);
		unavailable.available = false;
		assertFalse(unavailable.show());
		assertEquals(1, unavailable.runs);

		// A loaded, available ad keeps the action until dismissal. A second dismissal must not run
		// it again.
		Interstitial loaded = new Interstitial(InterstitialState.SHOWN);
		assertTrue(loaded.show());
		assertEquals(0, loaded.runs);
		loaded.onDismissed();
		loaded.onDismissed();
		assertEquals(1, loaded.runs);
	}

	@Test
	public void dismissRunsTheActionOnlyOnceShownOrClosed() {
		Interstitial closed = new Interstitial(InterstitialState.SHOWN);
		closed.show();
		// A dismissal while CLOSED still runs the held action.
		closed.state = InterstitialState.CLOSED;
		closed.onDismissed();
		assertEquals(1, closed.runs);

		Interstitial other = new Interstitial(InterstitialState.SHOWN);
		other.show();
		// A dismissal seen in NOT_LOADED drops the held action without running it.
		other.state = InterstitialState.NOT_LOADED;
		other.onDismissed();
		assertEquals(0, other.runs);
	}

	@Test
	public void failureRunsThePendingActionOnce() {
		Interstitial shown = new Interstitial(InterstitialState.SHOWN);
		shown.show();
		// A failure runs the held action and clears it, so a later failure runs nothing.
		shown.onFailed();
		assertEquals(1, shown.runs);
		shown.state = InterstitialState.CLOSED;
		shown.onFailed();
		assertEquals(1, shown.runs);
	}

	@Test
	public void interstitialEndLoadsTheOpenScreensContentAdAgain() {
		Html100355 screen = HtmlScreenTest.open();
		LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
		Object banner = adLayout.getChildAt(0);
		// show with state NONE ends the interstitial at once, and AdManager replaces the banner of
		// the screen that open placed.
		new Interstitial(InterstitialState.NONE).show();
		assertEquals(1, adLayout.getChildCount());
		assertNotSame(banner, adLayout.getChildAt(0));
	}

	@Test
	public void pausedMessageClearsAPendingResume() {
		InterstitialHelperBase.resumePending = true;
		// A broadcast naming the Paused playback state must clear a resume that is waiting.
		Intent paused = new Intent("").putExtra("", AudioService.PlaybackState.Paused.name());
		new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
		assertFalse(InterstitialHelperBase.resumePending);
	}

	@Test
	public void firstHardwareDrawStoresTheTextureLimitsAndEndsDrawing() {
		Html100355 screen = HtmlScreenTest.open();
		MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The fields are preset to 7 so that a software canvas is seen to leave them alone while
		// drawing is still switched off.
		MaxTextureSize.width = 7;
		MaxTextureSize.height = 7;
		root.onDraw(new Canvas());
		assertEquals(7, MaxTextureSize.width);
		assertTrue(root.willNotDraw());

		// A hardware canvas reports 4096 by 2048, and both values are stored.
		root.onDraw(new Canvas() {
			@Override public boolean isHardwareAccelerated() { return true; }
			@Override public int getMaximumBitmapWidth() { return 4096; }
			@Override public int getMaximumBitmapHeight() { return 2048; }
		});
		assertEquals(4096, MaxTextureSize.width);
		assertEquals(2048, MaxTextureSize.height);
	}
}
