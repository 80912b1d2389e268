/*
 * Confirmation popup that asks for a recording file name. On OK it checks that no ".wav" file with
 * that name exists in the record directory, then dismisses the popup and hands the name to the
 * listener. Cancel dismisses and calls onNo.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.R;

import java.io.File;

public class YesNoWindow extends DialogBase{
    private Button makeSureBtn;
    private Button cancelBtn;

    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Name input; it is final because the OK handler reads it on each click.
     */
    private final EditText musicName;

    public YesNoWindow(View contentView, Context context, int width, int height) {
      super(contentView,context,width,height);
        this.context=context;
        makeSureBtn=(Button)contentView.findViewById(R.id.pop_window_makesure);
        cancelBtn=(Button)contentView.findViewById(R.id.pop_window_cancel);
        musicName=(EditText)contentView.findViewById(R.id.et_music_name);
        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK does nothing and the popup stays open.
                if(itemClickListener!=null) {
                    String s="";
                    if(musicName!=null){
                        // Input is trimmed, so "  song " checks "<record dir>song.wav"; empty
                        // input checks "<record dir>.wav".
                        s = musicName.getText().toString().trim();
                    }
                    File file= new File(MusicUtils.getRecord()+s+".wav");
                    if(file.exists()){
                        UiUtils.toast("文件已存在，请重新输入文件名");
                    }else {
                        // The popup is dismissed before the callback so the listener runs with it
                        // closed; if the name is taken, the popup stays open for another try.
                        dismiss();
                        itemClickListener.onMakeSure(s);
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Requires a listener, because onNo is called without a null check.
                itemClickListener.onNo();
            }
        });

    }

    /**
     * Replaces any earlier listener.
     */
    public void setItemListener(ItemClickListener itemClickListener) {
       this.itemClickListener=itemClickListener;
    }


    public interface ItemClickListener {
        void onMakeSure(String name);

        void onNo();
    }
}
