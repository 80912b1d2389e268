/*
 * Provides two bitmap helpers: one decodes a file with power-of-two subsampling near a target
 * size, the other shrinks a bitmap's encoded JPEG size by lowering quality.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片缩放、压缩
 */
public class BitMapUtil {

    /**
     * 按宽高上限缩小读取本地图片，读取失败返回 null
     */
    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving again still meets both targets: a 4000×3000 file
        // with a 1000×750 target stops at 4 and decodes to 1000×750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 质量压缩：JPEG 质量逐步降低，直到不超过 100KB
     */
    public static Bitmap cQuality(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10, down to 10 at the lowest; the returned bitmap keeps its
        // pixel size.
        while (out.size() / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result == null ? bitmap : result;
    }
}
