// Stand-in for AutoLayout (com.zhy:autolayout; not served by any registry): size scaling helper.
// Views keep the sizes their layouts declare.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
