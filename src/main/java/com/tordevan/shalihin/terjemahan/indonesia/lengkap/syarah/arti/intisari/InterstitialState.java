package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

/**
 * States of an interstitial ad, as InterstitialHelperBase reads them from getState().
 */
public final class InterstitialState {

	public static final int NONE = 0;
	public static final int NOT_LOADED = 1;
	public static final int SHOWN = 2;
	public static final int CLOSED = 3;
}
