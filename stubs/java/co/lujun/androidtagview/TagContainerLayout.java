// Stand-in for AndroidTagView's TagContainerLayout (co.lujun:androidtagview; not served by any
// registry): shows each tag as a bordered TextView, wrapped to lines (the wrapping of the FlowLayout
// stand-in).
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class TagContainerLayout extends FlowLayout {

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        // Every tag gets this fixed look (12 sp dark gray text, light gray rounded border)
        // regardless of the layout's XML attributes; the real TagContainerLayout draws its own tag
        // views styled from those attributes.
        for (String text : tags) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(Color.DKGRAY);
            tag.setPadding((int) (8 * dp), (int) (3 * dp), (int) (8 * dp), (int) (3 * dp));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(12 * dp);
            border.setStroke((int) Math.max(1, dp), Color.LTGRAY);
            tag.setBackground(border);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            addView(tag, lp);
        }
    }
}
