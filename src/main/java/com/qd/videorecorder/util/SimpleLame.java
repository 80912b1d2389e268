/*
 * Declares static native entry points for LAME MP3 encoding, with one plain Java overload
 * supplying a default quality.
 */
package com.qd.videorecorder.util;

/*
 * lame编码类
 */
public class SimpleLame {
	public static native void init(int in_samplerate, int out_channel,
			int out_samplerate, int out_bitrate, int quality);
	public static void init(int in_samplerate, int out_channel,
			int out_samplerate, int out_bitrate){
		// Callers who omit the quality argument get the fixed value 7 passed to the native init.
		init(in_samplerate, out_channel, out_samplerate, out_bitrate, 7);
	}
	public static native int encode(short[] buffer_l, short[] buffer_r,
			int samples, byte[] mp3buf);
	static public native int flush(byte[] mp3buf);
	public static native void close();

	public static native int convert(String path,String opath,int sampleRate);
}
