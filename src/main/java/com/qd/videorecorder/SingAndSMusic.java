/*
 * Loads the native "mad" library and exposes its routine mixing two PCM files.
 */
package com.qd.videorecorder;

public class SingAndSMusic {

	static {
		System.loadLibrary("mad");
	}

	public native int mix2PCMToPCM2(String pcm1, String pcm2, String outputPath);

}
