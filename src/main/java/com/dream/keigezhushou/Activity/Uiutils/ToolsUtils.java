/*
 * Small TextView helpers: setting text with null treated as empty, turning a rating string into a
 * float, and striking through text.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView 工具
 */
public class ToolsUtils {
    /**
     * 设置文字，null 显示为空
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * 评分文字转成星数，缺失或不是数字时为 0
     */
    public static float score(String score) {
        if (score == null) {
            return 0f;
        }
        try {
            // For example, "4.5" gives 4.5; the value is not clamped to any star range.
            return Float.parseFloat(score);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 加删除线（原价）
     */
    public static void setDeleteline(TextView textView) {
        // The new flags are ORed into the existing paint flags, so flags already set, such as
        // underline, stay.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
