/*
 * Shows msg as a short toast using the caller's context.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
