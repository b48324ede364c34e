/*
 * Base for interstitial ad helpers that holds a caller's action until the ad is done with. show
 * stores the action and runs it at once when there is nothing to show; otherwise onDismissed or
 * onFailed, called by subclasses from their ad callbacks, run it later. Each of these paths
 * reports the end to AdManager.onInterstitialFinished, and each stored action runs at most once
 * because runPendingAction clears it.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {

	protected abstract void requestLoad();
	protected abstract boolean isLoaded();
	protected abstract boolean isAvailable();
	protected abstract boolean isReady();
	protected abstract boolean canShowIn(Activity activity);

	protected abstract int getState();

	/**
	 * Only one action is held; calling show again before the first finishes replaces it.
	 */
	private Runnable pendingAction;

	static Context appContext;

	static boolean resumePending = false;
    static AudioItem currentItem;

    public String getDebugName() { return "developer_forgot_about_this_one"; }

    boolean enabled = true;

	/**
	 * The action runs at once when there is no interstitial state, when none is available, or when
	 * it is not loaded. Otherwise it waits for onDismissed or onFailed. Returns whether an
	 * interstitial was available; false when there is no interstitial state.
	 */
	public final boolean show(Runnable action) {
		pendingAction = action;
		if (getState() == InterstitialState.NONE) {
			runPendingAction();
			AdManager.onInterstitialFinished();
			return false;
		}
		final boolean available = isAvailable();
		// When an interstitial is available and loaded, nothing runs now and the action waits for
		// a callback.
		if (!available || getState() == InterstitialState.NOT_LOADED) {
			runPendingAction();
			AdManager.onInterstitialFinished();
		}
		return available;
	}

	/**
	 * Runs the action only from the SHOWN or CLOSED states, but always reports the finish to
	 * AdManager.
	 */
	protected final void onDismissed() {
		if (getState() == InterstitialState.SHOWN || getState() == InterstitialState.CLOSED) {
			runPendingAction();
		}
		AdManager.onInterstitialFinished();
	}

	protected final void onFailed() {
		runPendingAction();
		AdManager.onInterstitialFinished();
	}

	/**
	 * Cleared after running so a later callback cannot run the same action again.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	static LocalBroadcastManager localBroadcastManager;
	static AudioServiceReceiver audioReceiver;
	/**
	 * On a Paused playback state while resumePending is set, stores the item carried by the intent
	 * in currentItem and clears the flag.
	 */
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "".equals(intent.getAction())) {
				final String msgKey = "";
				final String msgValue = intent.getStringExtra(msgKey);
				switch (AudioService.PlaybackState.valueOf(msgValue)) {
					case Paused:
                        if (resumePending) {
                            currentItem = intent.getParcelableExtra("");
                            resumePending = false;
                        }
						break;

				}
			}
		}
	}

}
