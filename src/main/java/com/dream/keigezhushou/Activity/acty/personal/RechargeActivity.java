/*
 * Lets the user pick a recharge amount, either from eight preset radio buttons or by typing it,
 * then passes the chosen amount as the "etmoney" string extra to RechargeStyleActivity. The
 * ischeked flag and btnmoney are the shared state. Typing sets ischeked true and clears and
 * disables the presets. Tapping a preset clears the text box, stores its amount in btnmoney and
 * sets ischeked false. The recharge button reads both to decide which source to send, and onCreate
 * binds the views before initView, setListener and initData use them.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.view.MyRadioGroup;
import com.dream.keigezhushou.R;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radBtn1)
    RadioButton radBtn1;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.activity_recharge)
    LinearLayout activityRecharge;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.radBtn5)
    RadioButton radBtn5;
    @BindView(R.id.radBtn10)
    RadioButton radBtn10;
    @BindView(R.id.radBtn20)
    RadioButton radBtn20;
    @BindView(R.id.radBtn30)
    RadioButton radBtn30;
    @BindView(R.id.radBtn50)
    RadioButton radBtn50;
    @BindView(R.id.radBtn100)
    RadioButton radBtn100;
    @BindView(R.id.radBtn200)
    RadioButton radBtn200;
    @BindView(R.id.myradiogroup)
    MyRadioGroup myradiogroup;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    /**
     * True means the typed amount is the source. It starts true with btnmoney null, so a recharge
     * tap before any input only shows the prompt toast.
     */
    private boolean ischeked = true;
    private String etmoney;
    /**
     * Amount of the last tapped preset, kept as text for the next screen. It is null until a
     * preset is tapped and is not reset when the user types afterwards.
     */
    private String btnmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();

    }

    /**
     * All eight presets share this activity's onClick, which maps each view id to its amount.
     */
    private void setListener() {
        radBtn1.setOnClickListener(this);
        radBtn5.setOnClickListener(this);
        radBtn10.setOnClickListener(this);
        radBtn20.setOnClickListener(this);
        radBtn30.setOnClickListener(this);
        radBtn50.setOnClickListener(this);
        radBtn100.setOnClickListener(this);
        radBtn200.setOnClickListener(this);

    }

    protected void initView() {
        tvTitle.setText("充值");
        edtmsg();
    }

    /**
     * EditText不能输入0开头，
     */
    private void edtmsg() {
        // The watcher both rejects a leading zero and toggles the presets, so setText calls made
        // elsewhere in this class also run through it.
        edtMoney.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //不能以0开头
                if (edtMoney.getText().toString().trim().indexOf('0') == 0) {
                    ToastUtils.showToast(RechargeActivity.this, "充值金额不能为0");
                    edtMoney.setText("");
                    //设置新的光标所在位置
                    edtMoney.setSelection(edtMoney.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests the sequence captured in beforeTextChanged rather than s. A length of 0
                // re-enables the presets and any other length disables them.
                if (temp.length() == 0) {
                    ischeked = false;
                } else {
                    ischeked = true;
                }
                checkedbtn(ischeked);
            }
        });
    }

    /**
     * With true, it unchecks and then disables all eight presets, so a typed amount never sits
     * beside a checked preset. With false, it only re-enables them and leaves their checked state
     * unchanged.
     */
    private void checkedbtn(boolean ischeked) {
        if (ischeked) {
            radBtn1.setChecked(false);
            radBtn5.setChecked(false);
            radBtn10.setChecked(false);
            radBtn20.setChecked(false);
            radBtn30.setChecked(false);
            radBtn50.setChecked(false);
            radBtn100.setChecked(false);
            radBtn200.setChecked(false);
            radBtn1.setEnabled(false);
            radBtn5.setEnabled(false);
            radBtn10.setEnabled(false);
            radBtn20.setEnabled(false);
            radBtn30.setEnabled(false);
            radBtn50.setEnabled(false);
            radBtn100.setEnabled(false);
            radBtn200.setEnabled(false);
        } else {
            radBtn1.setEnabled(true);
            radBtn5.setEnabled(true);
            radBtn10.setEnabled(true);
            radBtn20.setEnabled(true);
            radBtn30.setEnabled(true);
            radBtn50.setEnabled(true);
            radBtn100.setEnabled(true);
            radBtn200.setEnabled(true);
        }

    }

    protected void initData() {
        //返回键
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //充值
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches below depend on ischeked, btnmoney and whether the box is
                // empty. For example, tapping radBtn20 gives btnmoney "20", ischeked false and an
                // empty box, so the second branch sends "20". Typing 35 makes ischeked true and
                // the third branch sends "35". A non-empty box with ischeked false matches no
                // branch, and the tap does nothing.
                etmoney = edtMoney.getText().toString();

                if ((ischeked || btnmoney == null) && etmoney.length() == 0) {
                    UiUtils.toast("请输入或者选择充值金额");
                    return;
                } else if (!ischeked && etmoney.length() == 0) {
                    etmoney = btnmoney;
                    Log.e("mxmf", etmoney + "=====etmoney=====");

                    Intent intent=new Intent(RechargeActivity.this,RechargeStyleActivity.class);
                    intent.putExtra("etmoney", etmoney);
                    startActivity(intent);
                } else if (ischeked && etmoney.length() != 0) {
                    etmoney = edtMoney.getText().toString();
                    Log.e("mxmf", etmoney + "=====etmoney=====");

                    Intent intent=new Intent(RechargeActivity.this,RechargeStyleActivity.class);
                    intent.putExtra("etmoney", etmoney);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing the text first runs the watcher, which may change ischeked and the presets. The
        // switch then sets ischeked false afterwards, so the tapped preset wins.
        edtMoney.setText("");
        switch (v.getId()) {
            case R.id.radBtn1:
                btnmoney = "1";
                ischeked = false;
                break;
            case R.id.radBtn5:
                btnmoney = "5";
                ischeked = false;
                break;
            case R.id.radBtn10:
                btnmoney = "10";
                ischeked = false;
                break;
            case R.id.radBtn20:
                btnmoney = "20";
                ischeked = false;
                break;
            case R.id.radBtn30:
                btnmoney = "30";
                ischeked = false;
                break;
            case R.id.radBtn50:
                btnmoney = "50";
                ischeked = false;
                break;
            case R.id.radBtn100:
                btnmoney = "100";
                ischeked = false;
                break;
            case R.id.radBtn200:
                btnmoney = "200";
                ischeked = false;
                break;
            default:
                break;
        }
    }

}
