/*
 * Shows a message popup whose title and body come from the constructor arguments; its OK button
 * dismisses the window.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.R;

public class MsgPopWindow extends DialogBase  {
    private  Context context;
    private TextView title,tvContent;
    private Button btn;
    private ListView listView;
    public MsgPopWindow(View contentView, Context context, String titlemsg, String  Content, int width, int height) {
        super(contentView, context, width, height);
        this.context=context;
        title = (TextView) contentView.findViewById(R.id.tvTitle);
        tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        btn= (Button) contentView.findViewById(R.id.btnOk);
        title.setText(titlemsg);
        tvContent.setText(Content);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MsgPopWindow.this names the enclosing popup rather than the anonymous listener.
                MsgPopWindow.this.dismiss();
            }
        });

    }

}
