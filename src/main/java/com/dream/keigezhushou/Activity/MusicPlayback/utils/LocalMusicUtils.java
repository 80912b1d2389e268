/*
 * Reads the device media store to build lists of local songs as LocalMusicBean objects, and
 * triggers rescans. Both queryMusic variants query the external audio table and fall back to the
 * internal one when that query returns null. Each then hands the cursor to its matching addMedia.
 * addMedia skips non-music rows and title/artist pairs already in MusicUtils.sMusicList, fills one
 * bean per row, and keeps the bean only if its file exists on disk. One variant filters by
 * duration and also feeds MusicUtils.sMusic; the other filters by a path substring. forcedScarch
 * asks the scanner to index one file and then rebuilds MusicUtils' lists.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.MediaColumns;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;

import java.io.File;
import java.util.ArrayList;

public class LocalMusicUtils {

	/**
	 * Returns the DATA column, the file path, for the media row with this _ID, or null when no row
	 * matches.
	 */
	public static String queryMusicById(int id) {
		ContentResolver resolver = MyApplication.instance
				.getContentResolver();
		String[] cols = new String[] { Media.DATA };
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, cols,
				MediaColumns._ID + "=?", new String[] { String.valueOf(id) },
				null);
		cursor.moveToFirst();
		String str = null;
		if (!cursor.isAfterLast()) {
			str = cursor.getString(0);
		}
		cursor.close();
		return str;
	}

	/**
	 * 查询音频文件
	 * 
	 * @param dir
	 * @return
	 */
	public static ArrayList<LocalMusicBean> queryMusic(String dir, long minTime,
			long maxTime) {
		// dir appears only in this log line; which rows are kept depends on the duration limits
		// alone.
		System.out.println("获取目录下的歌曲:" + dir);
		ArrayList<LocalMusicBean> musics = new ArrayList<LocalMusicBean>();
		ContentResolver resolver = MyApplication.instance
				.getContentResolver();
		// A null projection returns every column, which addMedia needs because it reads several
		// columns by name and getColumnIndexOrThrow throws on a missing one.
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, null, null,
				null, null);
		if (cursor == null) {
			cursor = resolver.query(Media.INTERNAL_CONTENT_URI, null, null,
					null, null);
			if (cursor == null) {
				return musics;
			} else {
				addMedia(cursor, musics, minTime, maxTime);
			}
		} else {
			addMedia(cursor, musics, minTime, maxTime);
		}
		return musics;
	}

	private static void addMedia(Cursor cursor, ArrayList<LocalMusicBean> musics, long minTime,
								 long maxTime) {
		// 游标定位到查询结果的第一行(项)
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String is_music = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.IS_MUSIC));
			// Rows flagged as not music ("0": ringtones, alarms, notifications) are skipped; a null value passes through.
			if (is_music != null && is_music.equals("0") == true) {
				cursor.moveToNext();
				continue;
			}
			String title = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.TITLE));
			String artist = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.ARTIST));

			// isRepeat compares against MusicUtils.sMusicList as it stands when the query runs,
			// not against rows accepted earlier in this pass.
			if (isRepeat(title, artist)) {
				cursor.moveToNext();
				continue;
			}
			LocalMusicBean music = new LocalMusicBean();
			music.setId(cursor
					.getInt(cursor.getColumnIndexOrThrow(Media._ID)));
			music.setTitle(title);
			music.setArtist(artist);
			music.setUri(cursor.getString(cursor
					.getColumnIndexOrThrow(Media.DATA)));
			// Length and the duration check below both come from DURATION, which is in
			// milliseconds.
			music.setLength(cursor.getInt(cursor
					.getColumnIndexOrThrow(Media.DURATION)));
			// getAlbumImage runs one extra query for each row that reaches this point, to resolve
			// its album art.
			music.setImage(getAlbumImage(cursor.getInt(cursor
					.getColumnIndexOrThrow(Media.ALBUM_ID))));
			String album = cursor
					.getString(cursor.getColumnIndexOrThrow(Media.ALBUM));
			music.setAlbum(album);

			int duration = cursor.getInt(cursor
					.getColumnIndexOrThrow(Media.DURATION));
            // Worked example: with minTime 60000 and maxTime 0, a 45000 ms track fails here and
            // goes into neither list. With minTime 0 and maxTime 60000, a 200000 ms track passes
            // here and misses the maxTime branch, yet still reaches sMusic below.
            if (duration >= minTime) {
                // A maxTime of 0 means there is no upper limit.
                if (maxTime == 0) {
                    File file = new File(cursor.getString(cursor
                            .getColumnIndexOrThrow(Media.DATA)));
                    if (file.exists()) {
                        musics.add(music);
                    }
                }else if (duration <= maxTime) {
                    File file = new File(cursor.getString(cursor
                            .getColumnIndexOrThrow(Media.DATA)));
                    if (file.exists()) {
                        musics.add(music);
                    }
                }
                // sMusic receives every row that meets minTime and whose file exists, whether or
                // not maxTime let the row into the returned list.
                File file = new File(cursor.getString(cursor
                        .getColumnIndexOrThrow(Media.DATA)));
                if (file.exists()) {
                    MusicUtils.sMusic.add(music);
                }
            }
			cursor.moveToNext();
		}
		// The cursor is closed here, so callers must not use it after addMedia returns.
		cursor.close();
	}

	/**
	 * 查询音频文件
	 * 
	 * @param dir
	 * @return
	 */
	public static ArrayList<LocalMusicBean> queryMusic(String dir, String path) {
		// Runs the same query and fallback as the duration variant; dir is not read, and only path
		// narrows the result.
		System.out.println("获取目录下的歌曲:");
		ArrayList<LocalMusicBean> musics = new ArrayList<LocalMusicBean>();
		ContentResolver resolver = MyApplication.instance
				.getContentResolver();
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, null, null,
				null, null);
		if (cursor == null) {
			cursor = resolver.query(Media.INTERNAL_CONTENT_URI, null, null,
					null, null);
			if (cursor == null) {
				return musics;
			} else {
				addMedia(cursor, musics, path);
			}
		} else {
			addMedia(cursor, musics, path);
		}
		return musics;
	}

	private static void addMedia(Cursor cursor, ArrayList<LocalMusicBean> musics,
			String path) {
		// 游标定位到查询结果的第一行(项)
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String is_music = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.IS_MUSIC));
			if (is_music != null && is_music.equals("0") == true) {
				cursor.moveToNext();
				continue;
			}
			String title = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.TITLE));
			String artist = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.ARTIST));

			if (isRepeat(title, artist)) {
				cursor.moveToNext();
				continue;
			}
			LocalMusicBean music = new LocalMusicBean();
			music.setId(cursor
					.getInt(cursor.getColumnIndexOrThrow(Media._ID)));
			music.setTitle(title);
			music.setArtist(artist);
			music.setUri(cursor.getString(cursor
					.getColumnIndexOrThrow(Media.DATA)));
			music.setLength(cursor.getInt(cursor
					.getColumnIndexOrThrow(Media.DURATION)));
			music.setImage(getAlbumImage(cursor.getInt(cursor
					.getColumnIndexOrThrow(Media.ALBUM_ID))));
			String album = cursor
					.getString(cursor.getColumnIndexOrThrow(Media.ALBUM));
			music.setAlbum(album);

			String paths = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.DATA));
			
			// This is a plain substring test on the full file path. For example, path "Music"
			// keeps "/sdcard/Music/a.mp3" and also "/sdcard/MyMusicBackup/b.mp3". Unlike the
			// duration variant, this one adds nothing to sMusic.
			if (paths.indexOf(path) != -1) {
				File file = new File(cursor.getString(cursor
						.getColumnIndexOrThrow(Media.DATA)));
				if (file.exists()) {
					musics.add(music);
				}
			}
			cursor.moveToNext();
		}
		cursor.close();
	}

	/**
	 * 强制扫描音乐文件
	 * 
	 * @param path
	 */
	public static void forcedScarch(String path) {
		// scanFile returns at once; the listener runs after the scanner has indexed the file, so
		// the reload below can see it.
		MediaScannerConnection.scanFile(MyApplication.getInstance(),
				new String[] { path }, null,
				new OnScanCompletedListener() {

					public void onScanCompleted(String path, Uri uri) {
						System.out.println("添加了一个music，path:" + path + "  uri:"
								+ uri);
                        long minTime = 0, maxTime = 0;
                        // searchTime defaults to 0, as on the scan screens. 0 means no limit, 1 means at least 60000 ms
                        // (one minute), and 2 means at most 60000 ms; any other value leaves both
                        // limits at 0.
                        switch (PrefUtils.getInt(MyApplication.getInstance()
                                        .getApplicationContext(),
                                "searchTime", 0)) {
                            case 0:
                                minTime = 0;
                                maxTime = 0;
                                break;
                            case 1:
                                minTime = 1000 * 60;
                                maxTime = 0;
                                break;
                            case 2:
                                minTime = 0;
                                maxTime = 1000 * 60;
                                break;
                        }
                        // initMusicList rebuilds the lists on a new thread, so this callback
                        // returns before they are refreshed.
                        MusicUtils.initMusicList(minTime, maxTime);

					}
				});
	}

	// 检测同名的歌曲
	private static boolean isRepeat(String title, String artist) {

		// Matches on title and artist together with case-sensitive equals, so a song with the same
		// title by another artist is kept.
		for (LocalMusicBean music : MusicUtils.sMusicList) {
			if (title.equals(music.getTitle()) && artist.equals(music.getArtist())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 取得指定专辑的缩略图路径
	 */

	private static String getAlbumImage(int album_id) {
		// Builds the album row URI by appending the id, so album 12 gives ".../albums/12". It then
		// reads that row's album_art column, which holds a file path to the cover.
		String mUriAlbums = "content://media/external/audio/albums";
		String[] projection = new String[] { "album_art" };
		Cursor cur = null;
		// str keeps this initial value when no row comes back or the query throws; a null
		// album_art value is returned as null.
		String str = "";
		try {
			cur = MyApplication.instance
					.getContentResolver()
					.query(Uri.parse(mUriAlbums + "/" + Integer.toString(album_id)),
							projection, null, null, null);
			// A null cursor throws here and lands in the catch, so the initial value is returned.
			cur.moveToFirst();
			if (!cur.isAfterLast()) {
				str = cur.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return str != null ? str : null;
	}
}
