/*
 * Static UI helpers that use the application instance from MyApplication.getInstance() as their
 * context, so most work without an activity. They cover toasts, layout inflation, screen width,
 * Base64 encoding of images and files for upload, and a password format check.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.dream.keigezhushou.Activity.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 界面相关的静态工具，使用 Application 的 Context
 */
public class UiUtils {

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void messageToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示一个持续 time 毫秒的提示
     */
    public static void setToastTime(String msg, int time) {
        final Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
        final Handler handler = new Handler(Looper.getMainLooper());
        final long end = SystemClock.uptimeMillis() + time;
        // Re-shows the long toast every 3000 ms until the end time, and a separate post cancels it
        // at time ms. For example, time 7000 re-shows at 3000 and 6000 and cancels at 7000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() < end) {
                    toast.show();
                    handler.postDelayed(this, 3000);
                }
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, time);
    }

    public static View inflateView(int layoutId) {
        // Inflates with the application context and no parent, so layout params on the layout's
        // root view are not applied.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 图片压缩为 JPEG 后转 Base64 字符串（上传参数 file）
     */
    public static String imgToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses at JPEG quality 80, so any transparency is lost. NO_WRAP keeps the Base64
        // text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取文件内容并转 Base64 字符串（上传参数 mFile），读取失败返回空字符串
     */
    public static String getByte(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        // The buffer is sized from the file length. A missing file has length 0, so
        // FileInputStream throws and the method returns "".
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // read() may return fewer bytes than requested. The loop continues until the buffer is
            // full or the stream ends, and only the bytes actually read are encoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 密码是否为 6 到 12 位的字母或数字
     */
    public static boolean isPassWord(String password) {
        // For example, "abc123" passes, while "abc12" (too short) and "abc_123" (underscore) fail.
        return password != null && password.matches("^[a-zA-Z0-9]{6,12}$");
    }
}
