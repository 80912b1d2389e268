/*
 * Adds nothing of its own; it only forwards the view, context and size to DialogBase.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;

public class DanmuPOP extends DialogBase {

	public DanmuPOP(View view, Context context, int width, int height) {
		super(view, context, width, height);

	}

}
