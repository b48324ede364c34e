package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

/**
 * The largest bitmap size that a hardware-accelerated canvas takes, as MaxTextureSizeLinearLayout
 * reads it on its first draw. 0 until then.
 */
public class MaxTextureSize {

	public static int width;
	public static int height;
}
