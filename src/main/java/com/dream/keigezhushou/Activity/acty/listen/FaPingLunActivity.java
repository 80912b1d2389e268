/*
 * Lets the user write a comment on a song, pick labels for it and post both to a server. onCreate
 * binds the views, reads the song id from the intent, attaches the 140-character counter, then
 * requests the song's labels. The response fills list1 and the parallel flag list before addDate
 * builds the tag adapter. Tag clicks toggle a flag or, on the last "add" tag, open a dialog for a
 * custom label. The send area checks login, joins the flagged labels with commas and posts them
 * with the text, closing the screen when the server reports success.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.myview.AlertDialogPingLun;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaPingLunActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fapinglun_title)
    RelativeLayout fapinglunTitle;
    @BindView(R.id.text_pinglun)
    EditText textPinglun;
    @BindView(R.id.tv_addtext)
    TextView tvAddtext;
    @BindView(R.id.rl_add_text)
    RelativeLayout rlAddText;
    @BindView(R.id.activity_fa_ping_lun)
    RelativeLayout activityFaPingLun;
    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;

    //标签选中集合
    private List<Boolean> list = new ArrayList<>();
    //存放数据集合
    private ArrayList<String> list1;

    /**
     * Set in onCreate before the label request starts, and used by addDate's adapter to inflate
     * one TextView per tag.
     */
    private LayoutInflater mInflater;
    //歌曲id
    private String musicId;

    // 标签适配器
    private TagAdapter<String> tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_ping_lun);

        // Binding must come before limitLength and initData, which attach listeners to the bound
        // views.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // musicId is read before mylist because the label request sends it; with no such extra
            // it stays null.
            musicId = intent.getStringExtra("musicId");
        }

        limitLength();
        mInflater = LayoutInflater.from(this);
        // Starts the asynchronous label request, so the tags appear only when its response
        // arrives.
        mylist();
        initData();
    }

    private void limitLength() {
        textPinglun.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;   //监听前的文本
            private int editStart;   //光标开始位置
            private int editEnd;   //光标结束位置

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the text as it was before the edit; the over-limit check below reads its
                // length.
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The selection is read here so the cut below can be made just before the cursor.
                editStart = textPinglun.getSelectionStart();
                editEnd = textPinglun.getSelectionEnd();
                int num = editable.length();
                // The counter shows the current length against the 140 limit, e.g. "37/140".
                tvWordNum.setText(num + "/" + 140);
                if (temp.length() > 140) {
                    // 输入的字符数已经超过了限制，
                    UiUtils.toast("输入的字数已经超过了限制呢！");
                    // This removes the characters beyond the limit just before the cursor. E.g. 145
                    // characters with the cursor at 145 deletes the range 140..145, leaving 140 and
                    // the cursor at 140.
                    int excess = num - 140;
                    editable.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    // Re-setting the text moves the cursor, so the saved position is restored
                    // right after.
                    textPinglun.setText(editable);
                    textPinglun.setSelection(tempSelection);   //恢复光标位置
                }
            }
        });
    }

    private void mylist() {
        list1 = new ArrayList<>();

        // Asks the server for this song's labels, sending the id taken from the intent as
        // music_id.
        OkHttpUtils.post()
                .url("https://api.karaoke-app.example/listens/music_labels")
                .addParams("music_id", musicId)
                .build()
                .execute(new StringCallback() {
                             // Failures are ignored: addDate is not called, so no tags, not even
                             // the add tag, are shown.
                             @Override
                             public void onError(Request request, Exception e) {
                             }

                             @Override
                             public void onResponse(String response) {
                                 System.out.println("response:" + response);
                                 // The response is parsed as a JSON array into content objects.
                                 ArrayList<content> contents = JsonParse.jsonToArrayList(response, content.class);
                                 for (int i = 0; i < contents.size(); i++) {
                                     // Labels with empty text are skipped, so list1 holds only
                                     // non-empty labels.
                                     if (!contents.get(i).content.equals("")) {
                                         list1.add(contents.get(i).content);
                                     }
                                 }
                                 // One false flag per label keeps list index-aligned with list1.
                                 // The flags are added before addDate appends the add tag, so list
                                 // stays one entry shorter than list1.
                                 for (int i = 0; i < list1.size(); i++) {
                                     list.add(false);
                                 }
                                 addDate();
                             }
                         }
                );
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 点击事件
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 标签点击事件
        tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last tag is always the add tag appended by addDate, so this branch opens the
                // custom-label dialog.
                if (position == list1.size() - 1) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    // For example, a 1080 px wide screen gives 648 px; the dialog's height wraps
                    // its content.
                    int screenHeight = (int) (metric.widthPixels * 0.6);  // 弹窗宽度为屏幕宽度的60%（像素）

                    AlertDialogPingLun alertDialogPingLun = new AlertDialogPingLun(View.inflate(FaPingLunActivity.this, R.layout.pop_pinglun, null), FaPingLunActivity.this, screenHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialogPingLun.showPopAtLocation(tagFlow, 1);
                    alertDialogPingLun.setItemClickListener(new AlertDialogPingLun.ItemClickListener() {
                        @Override
                        public void onClick(String string) {
                            // Empty input leaves the tags unchanged.
                            if (!TextUtils.isEmpty(string)) {
                                System.out.println("有值");
                                // The add tag is removed, the new label takes its place with a
                                // true flag, and addDate appends the add tag again, so list and
                                // list1 keep their alignment. For example, A,B plus the add tag
                                // become A,B,C plus the add tag, with flags false,false,true.
                                list1.remove(list1.size() - 1);
                                list1.add(string);
                                list.add(true);
                                addDate();
                                // addDate builds a fresh adapter, so the flagged indices are
                                // passed back to it to show the earlier picks and the new label as
                                // selected.
                                Set<Integer> set = new HashSet<Integer>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i)) {
                                        set.add(i);
                                    }

                                }
                                tagAdapter.setSelectedList(set);
                            }
                        }
                    });
                } else {
                    // 切换标签的选中状态 false表示未选中
                    list.set(position, !list.get(position));
                    System.out.println("选中了吗" + list.get(position));
                }
                return true;
            }
        });
        //添加文本布局布局的点击事件
        rlAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the stored user and the login flag come from shared preferences; the post
                // needs the user's id.
                final UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(FaPingLunActivity.this);
                boolean isLogin = PrefUtils.getBoolean(FaPingLunActivity.this, "isLogin", false);

                // If the flag is set but no user object is stored, the click does nothing.
                if (isLogin) {
                    if (userBean != null) {
                        String contentString = textPinglun.getText().toString().trim();

                        // Text made only of whitespace counts as empty because it was trimmed.
                        if (TextUtils.isEmpty(contentString)) {
                            ToastUtils.showToast(FaPingLunActivity.this, "请输入内容");

                        } else {

                            StringBuffer stringBuffer = new StringBuffer();
                            // Joins the flagged labels, each followed by a comma. list is never
                            // longer than list1, so list1.get(i) stays in range. For example,
                            // flags true,false,true over A,B,C give "A,C,".
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i)) {
                                    stringBuffer.append(list1.get(i) + ",");
                                }
                            }
                            String subString = "";
                            // The trailing comma is cut, so "A,C," becomes "A,C"; with nothing
                            // flagged an empty string is sent.
                            if (stringBuffer.length() > 0) {
                                subString = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                            }
                            System.out.println("subString:" + subString);
                            OkHttpUtils.post()
                                    .addParams("music_id", musicId) // 音乐ID
                                    .addParams("userId", userBean.getId()) // 用户ID
                                    .addParams("content", contentString) // 评论内容
                                    .addParams("labels", subString) // 标签字符串 多个标签用","分开
                                    .url("https://api.karaoke-app.example/listens/add_mcomments")
                                    .build()
                                    .execute(new StringCallback() {
                                                 @Override
                                                 public void onError(Request request, Exception e) {
                                                     UiUtils.toast("发表失败，请查看网络");
                                                 }

                                                 @Override
                                                 public void onResponse(String response) {
                                                     MessageInfo confirm_pwd = JsonParse.getFromJson(response, MessageInfo.class);
                                                     System.out.println("评论：" + confirm_pwd.getStatus() + confirm_pwd.getMessage());

                                                     // Success is detected only by this exact message
                                                     // text; any other reply leaves the screen open
                                                     // without a toast.
                                                     if (confirm_pwd.getMessage().equals("评论成功")) {

                                                         UiUtils.toast("发表成功");

                                                         finish();
                                                     }
                                                 }
                                             }
                                    );
                        }
                    }
                } else {
                    // Without login the user is sent to LoginActivity, and this screen is not
                    // finished.
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(FaPingLunActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    // 添加数据
    private void addDate() {
        // Appends the add tag last, where the click handler finds it by position. The adapter is
        // rebuilt on every call because list1 has changed.
        list1.add("点击添加");

        tagAdapter = new TagAdapter<String>(list1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated from R.layout.tv with tagFlow as its parent but
                // not attached, leaving the attaching to the flow layout.
                TextView textView = (TextView) mInflater.inflate(R.layout.tv, tagFlow, false);
                textView.setText(s);
                return textView;
            }
        };
        tagFlow.setAdapter(tagAdapter);
    }

    /**
     * Holds the text of one label from the label response.
     */
    class content {
        public String content;
    }
}
