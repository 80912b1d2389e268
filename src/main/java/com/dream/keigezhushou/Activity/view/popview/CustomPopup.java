package com.dream.keigezhushou.Activity.view.popview;

import android.widget.PopupWindow;

/**
 * Popup window type; the merchant-join screen only declares fields of it.
 */
public class CustomPopup extends PopupWindow {
}
