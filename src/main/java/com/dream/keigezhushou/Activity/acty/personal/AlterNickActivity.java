/*
 * Edits the user's nickname and sends it to the server. onCreate wires the cancel, save and clear
 * controls and attaches a watcher that caps the text at six characters and shows the clear icon
 * only while there is text. onResume loads the stored user whose id the request needs. Save
 * rejects empty text; otherwise it returns the nickname to the caller with result code 0, posts
 * it, and closes the screen without waiting. A reply with status "0" makes the callback copy the
 * nickname into the user object kept in shared preferences.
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
import android.widget.Toast;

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

public class AlterNickActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_user_nick)
    EditText editUserNick;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private Intent intent;
    /**
     * Filled in onResume, not onCreate, so it reflects the stored user each time the screen comes
     * back to the front.
     */
    private UserBean userBean;
    private Msg msg;
    /**
     * Set on Save and read later by both the request and its callback.
     */
    private String nickname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_nick);
        ButterKnife.bind(this);
        intent = getIntent();
        initData();
        initview();
    }

    private void initview() {
        //设置最多输入6个汉字（包括数字、字母等）
        editUserNick.addTextChangedListener(mTextWathcer);
    }

    protected void initData() {
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // The text is not trimmed, so a nickname made only of spaces passes the empty
                // check.
                nickname = editUserNick.getText().toString();
                if(nickname.equals("")||nickname==null)
                {
                    UiUtils.toast("昵称不能为空哦");
                }
                else {
                    // The launching intent is reused as the result under key "result". It is set
                    // before the request, so the caller sees the new name whatever the server
                    // answers.
                    intent.putExtra("result", nickname);
                    AlterNickActivity.this.setResult(0, intent);

                    try {
                        LoadInformation();
                    }catch (Exception e)
                    {
                    }
                    // This toast and finish run as soon as the request is queued; the server's own
                    // success or failure toast arrives later from the callback.
                    Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case R.id.iv_cancel:
                // Clearing the text fires the watcher, which then hides this icon.
                editUserNick.setText("");
                break;
        }
    }
    /**
     * Posts userId and nickname. The spinner shows first and is hidden by either callback, or by
     * the catch if sending throws.
     */
    private void LoadInformation() {
        loading.showLoading();
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.songapp.example/center/nicknames")
                    .addParams("userId", userBean.getId())
                    .addParams("nickname", nickname)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            UiUtils.toast("请求数据失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            loading.hide();
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    msg = JsonParse.getFromJson(response, Msg.class);
                                    if (msg.getStatus().equals("0")) {
                                        // The stored user is read afresh, and only its nickname is
                                        // changed before it is written back.
                                        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(AlterNickActivity.this);
                                        userBean.setNickname(nickname);
                                        PrefUtils.setObjectToShare(AlterNickActivity.this, userBean);
                                        UiUtils.toast("啊哈，修改成功了...");
                                    } else {
                                        UiUtils.toast("啊哦，修改失败了...");
                                    }
                                } else {
                                    UiUtils.toast("啊哦，修改失败了...");
                                }

                            } else {
                                UiUtils.toast("啊哦，修改失败了...");
                            }
                        }
                    });
        } catch (Exception e) {
            loading.hide();
            UiUtils.toast("啊哦，修改失败了...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);

    }
/*********************************下面是文本编辑的监听及文本的控件************************************************/
    //监听函数，实现字数限制
    TextWatcher mTextWathcer = new TextWatcher() {
        // Holds the live text object passed to beforeTextChanged, so by afterTextChanged its
        // length is already the new length.
        private CharSequence temp;
        private int editsart;
        private int editend;
        //限制昵称字数最多为六个字
        private int ChaMAXnum = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(editUserNick.getText().toString() != null&&!editUserNick.getText().toString().equals("")){
                ivCancel.setVisibility(View.VISIBLE);
            /* * 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制  */
                editsart = editUserNick.getSelectionStart();
                editend = editUserNick.getSelectionEnd();
                // Example: with six characters and the cursor at the end, typing a seventh gives
                // length 7 and cursor 7. delete(6, 7) removes the character before the cursor, and
                // the cursor is put back at 6.
                if (temp.length() > ChaMAXnum) {
                    UiUtils.toast("最多只可以输入6个文字");
                    s.delete(editsart - 1, editend);
                    int temSelection = editsart - 1;
                    // setText re-enters this watcher; the text is back at six characters, so the
                    // length check fails and no further trim happens.
                    editUserNick.setText(s);
                    editUserNick.setSelection(temSelection);
                }
            }else {
                ivCancel.setVisibility(View.INVISIBLE);
            }
        }
    };
}
