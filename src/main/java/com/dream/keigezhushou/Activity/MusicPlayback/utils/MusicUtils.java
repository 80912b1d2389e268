/*
 * Holds the app's shared song lists as static fields and builds the paths of its working folders.
 * initMusicList reloads on a new thread through loadMusicList, which is synchronized so that
 * rebuilds do not overlap. loadMusicList refills sMusicList from LocalMusicUtils and copies it
 * into sMusicLocal, the list that getsMusicList returns. The folder getters append a subfolder to
 * getAppLocalDir and create it through mkdir.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.os.Environment;

import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class MusicUtils {

	public static ArrayList<LocalMusicBean> sMusicList = new ArrayList<>();
	public static ArrayList<HotsInfo> sMusicHttp = new ArrayList<>();
	public static ArrayList<LocalMusicBean> sMusicLocal = new ArrayList<>();
	/**
	 * LocalMusicUtils adds to this list during duration-filtered queries; loadMusicList itself
	 * does not touch it.
	 */
	public static ArrayList<LocalMusicBean> sMusic = new ArrayList<>();

	public static void initMusicList(final long minTime, final long maxTime) {

		new Thread() {
			@Override
			public void run() {
				super.run();
				loadMusicList(minTime, maxTime);
			}
		}.start();

	}

	/**
	 * The media query on the calling thread; one rebuild of the lists at a time.
	 */
	public static synchronized void loadMusicList(long minTime, long maxTime) {
				sMusicList.clear();
				sMusicList.addAll(LocalMusicUtils.queryMusic(
						getBaseDir(), minTime, maxTime));
				// sMusicLocal is a second list holding the same bean objects, refilled only after
				// the query has finished.
				sMusicLocal.clear();
				sMusicLocal.addAll(sMusicList);
	}

    public static ArrayList<LocalMusicBean> getsMusicList() {
        return sMusicLocal;
    }

	/**
	 * 获取手机的某个目录
	 * 
	 */
	public static String getBaseDir() {
		String path = null;
		// Any state other than MEDIA_UNMOUNTED selects the external storage root; only the
		// unmounted case falls back to the app's internal files folder.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_UNMOUNTED)) {
			path = Environment.getExternalStorageDirectory() + File.separator;
		} else {
			path = MyApplication.instance.getFilesDir()
					+ File.separator;
		}
		return path;
	}

	/**
	 * 获取程序当前目录的路径
	 * 
	 * @return
	 */
	public static String getAppLocalDir() {
		String path = null;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_UNMOUNTED)) {
			// The two branches use different folder names, so the external and internal app
			// folders differ by more than their root.
			path = Environment.getExternalStorageDirectory() + File.separator
					+ "liteplayer" + File.separator;
		} else {
			path = MyApplication.instance.getFilesDir()
					+ File.separator + "kGeHelper" + File.separator;
		}
		return mkdir(path);
	}

	/**
	 * 获取音乐文件存放的路径
	 * 
	 * @return
	 */
	public static String getMusicDir() {
		String path = getAppLocalDir() + "music" + File.separator;
		return mkdir(path);
	}

	public static String mkdir(String path) {
		File f = new File(path);
		if (!f.exists()) {
			// Makes up to five mkdirs attempts and returns null if all of them fail. A path that
			// already exists is returned as is, even when it names a plain file.
			for (int i = 0; i < 5; i++) {
				if (f.mkdirs()) {
					return path;
				}
			}
			return null;
		}
		return path;
	}

	/**
	 * 音频解码路径
	 * 
	 * @return
	 */
	public static String getCodecDir() {
		String path = getAppLocalDir() + "codec" + File.separator;

		return mkdir(path);
	}

	/**
	 * 音频合成路径
	 * 
	 * @return
	 */
	public static String getSynthesis() {
		String path = getAppLocalDir() + "synthesis" + File.separator;

		return mkdir(path);
	}

	/**
	 * 获取歌词文件存放的路径
	 * 
	 * @return
	 */
	public static String getLrcDir() {
		String path = getAppLocalDir() + "lrc" + File.separator;
		return mkdir(path);
	}

	/**
	 * 获取录音路径
	 * 
	 * @return
	 */
	public static String getRecord() {
		String path = getAppLocalDir() + "record" + File.separator;
		return mkdir(path);
	}

	/**
	 * 获取铃声路径
	 * 
	 * @return
	 */
	public static String getRing() {
		String path = getAppLocalDir() + "ring" + File.separator;
		return mkdir(path);
	}

	/**
	 * 保存歌词文件到本地指定的路径
	 * 
	 * @param path
	 * @param data
	 */
	public static void saveLrcFile(String path, String data) {
		BufferedWriter writer = null;
		try {
			// FileWriter replaces any existing file at path. IOExceptions are printed and not
			// passed to the caller.
			writer = new BufferedWriter(new FileWriter(path));
			writer.write(data);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static boolean exists(String path) {
		File file = new File(path);
		return file.exists();
	}

}
