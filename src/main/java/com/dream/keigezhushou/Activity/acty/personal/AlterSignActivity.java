/*
 * Lets the user edit a text of at most 140 characters, send it to the server as the user's
 * "present" value and, when the server answers with status "0", save it into the user object kept
 * in preferences. onCreate binds the views and keeps the launching Intent, and initData wires the
 * two clicks and the length watcher. onResume reloads the stored user, whose id goes into the
 * request. A done click puts the text in the result, starts the asynchronous post and finishes at
 * once, so the outcome is reported only by toasts and by the stored user.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class AlterSignActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class; they are null
     * before that call.
     */
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.edit_sign)
    EditText editSign;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.loading)
    MyProgressBar loading;


    /**
     * Reloaded on every onResume and read by LoadInformation for the userId parameter.
     */
    private UserBean userBean;

    /**
     * Set on each done click and read again inside the response callback when the new value is
     * saved.
     */
    private String sign;
    private Msg msg;

    /**
     * The Intent that started this screen, reused to carry the "resultsign" extra back to the
     * caller.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_sign);
        ButterKnife.bind(this);
        intent = getIntent();
        // Must run after ButterKnife.bind, because it attaches listeners to the bound views.
        initData();
    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        EditextChangeLisener lisener = new EditextChangeLisener();
        editSign.addTextChangedListener(lisener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than in onCreate picks up changes other screens made to the stored
        // user before returning.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_done:
                sign = editSign.getText().toString();
                // The result is set before the request is sent, so the caller gets "resultsign"
                // with code 2 whatever the server answers.
                intent.putExtra("resultsign",sign);
                setResult(2,intent);
                try {
                    // Only queues the post; the method returns before any response arrives.
                    LoadInformation();
                } catch (Exception e) {

                }
                // Closes the screen right after queuing; the callback still runs later and shows
                // its toast.
                finish();
                break;
        }
    }


    /**
     * Posts userId and the new text; on status "0" it reloads the user from preferences, sets the
     * present value and writes the user back.
     */
    private void LoadInformation() {
        loading.showLoading();
        try {
            OkHttpUtils.post()
                    .url("https://api.songapp.example/center/presents")
                    .addParams("userId",userBean.getId())
                    .addParams("present",sign)
                    .build()
                    .execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    UiUtils.toast("访问网络失败");
                }


                @Override
                public void onResponse(String response) {
                    loading.hide();
                    // The response is checked as JSON before Msg is parsed from it; a malformed
                    // body only shows the failure toast.
                    if (JsonParse.isGoodJson(response)) {


                        if (response!=null)
                        {
                            msg = JsonParse.getFromJson(response,Msg.class);
                            if (msg.getStatus().equals("0"))
                            {
                                // A fresh copy from preferences, not the field, so the save starts
                                // from the latest stored user.
                                UserBean userBean  = (UserBean)PrefUtils.getObjectFromShare(AlterSignActivity.this);
                                userBean.setPresent(sign);
                                PrefUtils.setObjectToShare(AlterSignActivity.this,userBean);

                                UiUtils.toast("签名设置成功！");
                            }
                            else
                            {
                                UiUtils.toast("啊哦，修改失败了...");
                            }
                        }
                        else
                        {
                            UiUtils.toast("啊哦，修改失败了...");
                        }
                    }
                    else
                    {
                        UiUtils.toast("啊哦，修改失败了");
                    }
                }
            });
        } catch (Exception e) {
            loading.hide();
            UiUtils.toast("啊哦，修改失败了...");
        }
    }

    /**
     * Keeps the remaining-character counter in tvNumber and trims input that goes past charNum.
     */
    private class EditextChangeLisener implements TextWatcher {
        private CharSequence temp;
        private int editstart;
        private int editEnd;
        /**
         * Limit of 140 characters, used both for the counter and for the trim check.
         */
        private int charNum = 140;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Keeps the text as it was before the edit, which afterTextChanged uses for the limit
            // check.
            temp = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Remaining count; for example, 130 characters shows 10 and 141 shows -1.
            int num = charNum - editable.length();
            tvNumber.setText(""+num);
            editstart = editSign.getSelectionStart();
            editEnd = editSign.getSelectionEnd();
            // Over the limit: drop the last typed character and restore the cursor
            if(temp.length()>charNum)
            {
                UiUtils.toast("您输入的字数已经超过了限制！");
                // Removes the one character just before the cursor; with the cursor at 141 this
                // deletes the range 140 to 141.
                editable.delete(editstart-1,editEnd);
                int tempSelection = editstart - 1;
                editSign.setText(editable);
                // Puts the cursor one place left of where it was, at the point of the removed
                // character.
                editSign.setSelection(tempSelection);
            }
        }
    }

}
