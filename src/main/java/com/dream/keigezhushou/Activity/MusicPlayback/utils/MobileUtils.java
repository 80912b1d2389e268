/*
 * Hides the soft keyboard from the given view's window, using the application-wide input method
 * service.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dream.keigezhushou.Activity.application.MyApplication;

public class MobileUtils {

	/**
	 * 隐藏软键盘
	 * @param view
	 */
	public static void hideInputMethod(View view) {
		InputMethodManager imm = (InputMethodManager) MyApplication.instance
			.getSystemService(Context.INPUT_METHOD_SERVICE);
		// When isActive reports no active input, the method does nothing.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
