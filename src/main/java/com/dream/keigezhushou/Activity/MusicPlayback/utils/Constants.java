/*
 * Holds shared constants: the preferences file name, a site address, the play-position key and the
 * result codes for requests.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

public class Constants {

	public static final String SP_NAME = "kGeHelper";
	public static final String MUSIC_URL = "http://music.baidu.com";
	public static final String PLAY_POS = "playing_position";

	//请求结果
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;

}
