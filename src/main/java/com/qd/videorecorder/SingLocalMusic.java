/*
 * Loads the native "mad" library and exposes its MP3-to-PCM file decoding routine.
 */
package com.qd.videorecorder;

public class SingLocalMusic {
	static {
		System.loadLibrary("mad");
	}

	/**
	 * 转换成pcm
	 */
	public native int decodeMp3ToPCM2(String sourMp3Path, String outputPath);

}
