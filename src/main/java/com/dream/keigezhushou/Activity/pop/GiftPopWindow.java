/*
 * Builds a gift popup over a given content view. It shows the stored user's flower count, lets the
 * user pick one of four preset amounts, and forwards the choice through ItemClickListener when the
 * confirm button is pressed. All four presets use the same MyListener logic: each tap restyles the
 * whole preset list and records the tapped label in pickedAmount, which the confirm handler then
 * reads. The custom-amount view skips selection and hands its own view straight to the listener.
 * Until setItemListener is called, taps change only the highlighting.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class GiftPopWindow extends DialogBase {
    private TextView flowsNumberTv;
    private ArrayList<TextView> presetViews;
    private TextView ck1,ck20,ck66,ck99,ckCustom;
    private String flowsNumber;
    private Button makeSureBtn;
    private Context context;
    private ItemClickListener itemClickListener;
    private String pickedAmount;

    public GiftPopWindow(View contentView, Context context, String flowsNumber, int width, int heigth ){
        super(contentView,context,width,heigth);

        this.context=context;
        this.flowsNumber=flowsNumber;
        presetViews =new ArrayList<>();
        ck1= (TextView) contentView.findViewById(R.id.pop_gift_1);
        ck20= (TextView) contentView.findViewById(R.id.pop_gift_20);
        ck66= (TextView) contentView.findViewById(R.id.pop_gift_66);
        ck99= (TextView) contentView.findViewById(R.id.pop_gift_99);
        ckCustom= (TextView) contentView.findViewById(R.id.pop_gift_custom);
        flowsNumberTv= (TextView) contentView.findViewById(R.id.pop_gift_flows_number);
        makeSureBtn= (Button) contentView.findViewById(R.id.pop_gift_makesure);
        // The stored user object must be present, because the next line reads its flower count
        // without a null check.
        UserBean userBean= (UserBean) PrefUtils.getObjectFromShare(context);
        flowsNumberTv.setText("数量："+userBean.getFlowers()+"朵（"+"每日登录送10朵鲜花）");

        // Only the four presets go into this list. ckCustom is left out, so it is never
        // highlighted and never changes pickedAmount.
        presetViews.add(ck1);
        presetViews.add(ck20);
        presetViews.add(ck66);
        presetViews.add(ck99);

        // Each preset gets its own MyListener instance, but they all share state through the outer
        // presetViews list and the pickedAmount field.
        ck1.setOnClickListener(new MyListener());
        ck20.setOnClickListener(new MyListener());
        ck66.setOnClickListener(new MyListener());
        ck99.setOnClickListener(new MyListener());

        ckCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onSingDetail(v);
                }
            }
        });
        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null && pickedAmount!=null){
                    // pickedAmount is null until a preset is tapped, and nothing is sent. After that it holds the label text
                    // of the last tapped preset, not a parsed number.
                    itemClickListener.onClick(pickedAmount);
                }
            }
        });


    }
    /**
     * Finds the tapped view by comparing ids against every preset. The match gets red text on a
     * grey background and sets pickedAmount. Every other preset is reset to grey text on a
     * transparent background, so at most one preset is highlighted. For example, tapping ck66 and
     * then ck20 leaves only ck20 highlighted, and pickedAmount holds ck20's label.
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i=0;i<presetViews.size();i++){
                if (v.getId()==presetViews.get(i).getId()){
                    presetViews.get(i).setTextColor(context.getResources().getColor(R.color.color_FF453F));
                    presetViews.get(i).setBackgroundResource(R.color.color_E6E6E6);
                    pickedAmount=presetViews.get(i).getText().toString();
                }else {
                    presetViews.get(i).setTextColor(context.getResources().getColor(R.color.color_666666));
                    presetViews.get(i).setBackgroundResource(R.color.transparent);
                }
            }
        }
    }


    /**
     * The click handlers read this field at click time, so the listener can be set or replaced any
     * time after construction.
     */
    public void setItemListener(ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * onSingDetail receives the custom-amount view. onClick receives the selected preset's text; it
     * is not called while none is chosen.
     */
    public interface ItemClickListener{
        void onSingDetail(View v);
        void onClick(String number);
    }

}
