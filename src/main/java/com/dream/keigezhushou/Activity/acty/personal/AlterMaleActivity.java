/*
 * Lets the user pick male or female and sends the pick to the server. Tapping a row moves the
 * visible check mark and records the pick in sexChoice. The Done button copies it into sex, hands
 * a text label back to the caller through the result intent, posts sex with the user id, and
 * closes the screen without waiting for the reply. When the reply carries status "0", the callback
 * writes the new sex into the user object kept in shared preferences.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Msg;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class AlterMaleActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.iv_choose_man)
    ImageView ivChooseMan;
    @BindView(R.id.rl_choose_man)
    RelativeLayout rlChooseMan;
    @BindView(R.id.iv_choose_woman)
    ImageView ivChooseWoman;
    @BindView(R.id.rl_choose_woman)
    RelativeLayout rlChooseWoman;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.activity_alter_male)
    LinearLayout activityAlterMale;

    private Intent intent;
    /**
     * Value actually sent and stored: 1 for the man row, 0 for the woman row. It is copied from
     * sexChoice only when Done is tapped, so row taps alone change nothing remote.
     */
    private int sex;//状态
    private String res;//跳转发送的用户性别
    private UserBean userbean;
    /**
     * Current pick. It starts at 1 so it agrees with initView, which shows the man check mark
     * before any tap.
     */
    private int sexChoice=1;
    private Msg msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_male);
        ButterKnife.bind(this);
        // The stored user supplies the id that Loademsg sends; it is read once, here.
        userbean = (UserBean) PrefUtils.getObjectFromShare(AlterMaleActivity.this);
        // The launching intent is reused as the result intent, so any extras it arrived with go
        // back alongside "resultsex".
        intent = getIntent();
        initView();
        initData();
    }

    private int unusedCount = 1;

    protected void initView() {
        ivChooseMan.setVisibility(View.VISIBLE);
    }

    protected void initData() {
        tvDone.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        rlChooseMan.setOnClickListener(this);
        rlChooseWoman.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_done:
                // sex must be set before Loademsg is called, because the request reads this field
                // rather than sexChoice.
                sex=sexChoice;
                // Any value other than 0 maps to the male label; the default pick of 1 takes the
                // else branch.
                if(sexChoice==0)
                {
                    res="女";
                }
                else
                {
                    res="男";
                }
                intent.putExtra("resultsex",res);
                // The result is set with code 1 before the request is sent, so the caller gets the
                // new label whether or not the server accepts it.
                AlterMaleActivity.this.setResult(1,intent);
                try {
                    Loademsg();
                }catch (Exception e)
                {

                }
                // finish runs as soon as the request is queued; the callback still fires later and
                // uses this activity as the context for the preferences.
                finish();
                break;
            case R.id.rl_choose_man:
                ivChooseMan.setVisibility(View.VISIBLE);
                ivChooseWoman.setVisibility(View.GONE);
                sexChoice=1;
                break;
            case R.id.rl_choose_woman:
                ivChooseWoman.setVisibility(View.VISIBLE);
                ivChooseMan.setVisibility(View.GONE);
                sexChoice=0;
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts userId and sex as form fields and shows the spinner until a callback hides it. A reply
     * counts as success only if JsonParse accepts it as JSON and its status equals "0"; every
     * other outcome shows a failure toast.
     */
    private void Loademsg() {
        try {
            loading.showLoading();
            OkHttpUtils
                    .post()
                    .url("https://api.songapp.example/center/sexs")
                    .addParams("userId", userbean.getId())
                    .addParams("sex", String.valueOf(sex))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            UiUtils.toast("不好意思，修改失败了哦");
                        }
                        @Override
                        public void onResponse(String response) {
                            loading.hide();
                            if(JsonParse.isGoodJson(response)){
                                if (response!=null){
                                    msg = JsonParse.getFromJson(response, Msg.class);
                                    if (msg.getStatus().equals("0")) {
                                        // The user is read again from preferences rather than
                                        // reusing userbean, and its sex is stored as the text of
                                        // sex, e.g. "0" for the woman row.
                                        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(AlterMaleActivity.this);
                                        String usersex = Integer.toString(sex);
                                        userBean.setSex(usersex);
                                        PrefUtils.setObjectToShare(AlterMaleActivity.this,userBean);
                                        UiUtils.toast("修改成功咯...");
                                    }else {
                                        UiUtils.toast("啊哦，修改失败了呢.....");
                                    }
                                }else {
                                    UiUtils.toast("哎呦，修改失败了呢....");
                                }
                            }else {
                                UiUtils.toast("呃，修改失败了呢.....");
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
