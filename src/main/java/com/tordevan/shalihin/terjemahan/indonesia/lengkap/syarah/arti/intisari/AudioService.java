package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

/**
 * The audio player's states, as its broadcasts name them. No audio player is built in.
 */
public class AudioService {

	public enum PlaybackState {
		Paused
	}
}
