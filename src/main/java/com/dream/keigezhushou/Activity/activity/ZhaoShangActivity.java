/*
 * Collects a company name, contact person and phone number for a partnership (招商) application and
 * posts them to the server. onCreate inflates the layout, then assignViews looks up the views and
 * setOnClick makes the activity itself the click listener for the back and submit controls.
 * onClick checks the three fields in order and calls submitInfo only when all are filled. The
 * OkHttp callback in submitInfo parses the reply with Gson and, on status "0", opens the success
 * screen through ShowAty.
 */
package com.dream.keigezhushou.Activity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.citypicker.City;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.been.ResultInfo;
import com.dream.keigezhushou.Activity.view.popview.CustomPopup;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 招商
 */

public class ZhaoShangActivity extends BaseActivity {
    private EditText edt_company_name;
    private EditText edt_user_name;
    private EditText edt_user_tel;
    private TextView tv_submit;
    private CustomPopup customPopup;
    private CustomPopup customCityPopup;
    private ArrayList<City> allProvices;
    private ArrayList<City> allCityByProvicesId;
    private String isoffice = "1";
    private String isteam = "1";
    /**
     * Order matters here: setContentView must run before assignViews, and assignViews before
     * setOnClick, or the lookups and listener registration would work on null views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_shang);
        mContext = this;
        setLayTopTitle("提交资料");
        setLayTopLeftIv(R.mipmap.bac);
        assignViews();
        setOnClick();
    }

    /**
     * Declared in this class and filled by assignViews, and setOnClick relies on that.
     */
    private TextView layTop_left_tv;

    private void assignViews() {
        edt_company_name = (EditText) findViewById(R.id.edt_company_name);
        edt_user_name = (EditText) findViewById(R.id.edt_user_name);
        edt_user_tel = (EditText) findViewById(R.id.edt_user_tel);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        layTop_left_tv = (TextView) findViewById(R.id.layTop_left_tv);
    }

    private void setOnClick() {
        layTop_left_tv.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Fields are checked in screen order, and the first empty one shows its own toast and
            // stops the submit. Because getEditText trims, a field holding only spaces counts as
            // empty.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(getEditText(edt_company_name))) {
                    ToastUtils.showToast(mContext,"企业名称不能为空");
                    return;
                }

                if (TextUtils.isEmpty(getEditText(edt_user_name))) {
                    ToastUtils.showToast(mContext,"负责人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(getEditText(edt_user_tel))) {
                    ToastUtils.showToast(mContext,"手机号不能为空");
                    return;
                }
                submitInfo();
                break;
            case R.id.layTop_left_tv:
                finish();
                break;
        }
    }

    /**
     * Trims the text, so leading and trailing spaces are neither sent nor counted as content.
     */
    private String getEditText(EditText editText){
        return editText.getText().toString().trim();
    }

    /**
     * Sends the three trimmed values as the form parameters title, name and mobile. The reply
     * arrives later in the callback below.
     */
    private void submitInfo(){
        OkHttpUtils.post()
                .addParams("title",getEditText(edt_company_name))
                .addParams("name",getEditText(edt_user_name))
                .addParams("mobile",getEditText(edt_user_tel))
                .url("https://api.sample-host.example/company/parners")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network or HTTP failure only shows a toast, and the form keeps its
                        // input so the user can submit again.
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String s) {
                        // A reply that is not well-formed JSON, or that parses to null, falls
                        // through with no message to the user.
                        if (JsonParse.isGoodJson(s)) {
                            Gson gson = new Gson();
                            ResultInfo resultInfo = gson.fromJson(s, ResultInfo.class);
                            if (resultInfo != null) {
                                // Status is compared as the string "0". Any other value shows the
                                // server's message instead, so status "1" with a message toasts
                                // that message and stays on this screen.
                                if ("0".equals(resultInfo.getStatus())) {
                                    UiUtils.toast("提交成功");
                                    ShowAty.ShowZhaoShangSuess(mContext);
                                }else{
                                    UiUtils.toast(resultInfo.getMessage());
                                }
                            }
                        }
                    }
                });
    }


}
