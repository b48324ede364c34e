/*
 * Names the places where an ad can go; CONTENT is the only one.
 */
package com.tordevan.shalihin.terjemahan.indonesia.lengkap.syarah.arti.intisari;

public class AdSettings {

	public enum Position {
		CONTENT
	}
}
