/*
 * Decodes album cover images from file paths and keeps them in one process-wide LRU cache, keyed
 * by Encrypt.md5 of the path. getInstance lazily creates the single loader. load checks the cache,
 * decodes the file on a miss, and stores only non-null results.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

/**
 * 歌曲图标加载器
 * Album图标
 */
public class MusicIconLoader {

	private static MusicIconLoader sInstance;

	private MusicIconLoader() {
		// The cache budget is one eighth of the maximum heap, counted in bytes because sizeOf
		// returns each bitmap's byte count. A 256 MB heap gives about 32 MB.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized MusicIconLoader getInstance() {
		if (sInstance == null) {
			sInstance = new MusicIconLoader();
		}
		return sInstance;
	}

	/* 缓存*/
	private LruCache<String, Bitmap> mCache;

	/**
	 * 加载一张图片
	 * @param url
	 * @return
	 */
	public Bitmap load(String url) {
		/*判空*/
		if (url == null) {
			return null;
		}

		Bitmap bitmap;
		/*直接加载专辑图*/
		String key = Encrypt.md5(url);
		bitmap = getFromCache(key);
		if (bitmap == null) {
			// decodeFile gives null for a missing or undecodable file. That null is returned but
			// not cached, so the next call tries to decode again.
			bitmap = BitmapFactory.decodeFile(url);
			/*缓存起来*/
			addToCache(key, bitmap);
		}
		return bitmap;
	}

	/**
	 * 从缓存中获取
	 * @param url
	 * @return
	 */
	private Bitmap getFromCache(String url) {
		return mCache.get(url);
	}

	/**
	 * 添加到缓存
	 * @param url
	 * @param value
	 */
	private void addToCache(String url, Bitmap value) {
		if (getFromCache(url) == null) {
			if (url != null && value != null) {
				mCache.put(url, value);
			}
		}
	}

}
