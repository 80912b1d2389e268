package com.dream.keigezhushou.Activity.kege.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Box blur for the blurred cover backgrounds: a few passes of a horizontal and a vertical box
 * blur over the picture's pixels.
 */
public class BoxBlurFilter {
    private static final int RADIUS = 10;
    private static final int ITERATIONS = 3;

    /** Returns a blurred copy of the bitmap as a drawable (the bitmap itself is not changed). */
    public static Drawable Filter(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bmp.getPixels(in, 0, width, 0, 0, width, height);
        for (int i = 0; i < ITERATIONS; i++) {
            blur(in, out, width, height, RADIUS);
            blur(out, in, height, width, RADIUS);
        }
        Bitmap blurred = Bitmap.createBitmap(in, width, height, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(blurred);
    }

    /**
     * Blurs each row of in along x and writes it transposed into out, so two calls blur both
     * directions.
     */
    private static void blur(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int ta = 0, tr = 0, tg = 0, tb = 0;
            for (int i = -radius; i <= radius; i++) {
                int rgb = in[row + clamp(i, width)];
                ta += (rgb >>> 24); tr += (rgb >> 16) & 0xff; tg += (rgb >> 8) & 0xff; tb += rgb & 0xff;
            }
            int outIndex = y;
            for (int x = 0; x < width; x++) {
                out[outIndex] = ((ta / window) << 24) | ((tr / window) << 16) | ((tg / window) << 8) | (tb / window);
                int add = in[row + clamp(x + radius + 1, width)];
                int sub = in[row + clamp(x - radius, width)];
                ta += (add >>> 24) - (sub >>> 24);
                tr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                tg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                tb += (add & 0xff) - (sub & 0xff);
                outIndex += height;
            }
        }
    }

    private static int clamp(int x, int width) {
        return x < 0 ? 0 : (x >= width ? width - 1 : x);
    }
}
