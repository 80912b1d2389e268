/*
 * Settings screen that stores an int under the "searchTime" preference key through PrefUtils: 0
 * when both switches are off, 1 when switchBtn01 is on, and 2 when switchBtn02 is on. onCreate
 * restores the two switches from the stored value, then attaches a listener to each switch that
 * writes the new value on every change. SearchMusicActivity reads the same key when a full scan
 * starts.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.wigdt.SwitchButton;
import com.dream.keigezhushou.R;

public class SearchForSetActivity extends AppCompatActivity {

    @BindView(R.id.ib_return_search_local)
    ImageView ibReturnSearchLocal;
    @BindView(R.id.rl_search_set_title)
    RelativeLayout rlSearchSetTitle;
    @BindView(R.id.search_60s)
    RelativeLayout search60s;
    @BindView(R.id.rl_search_60s)
    RelativeLayout rlSearch60s;
    @BindView(R.id.activity_search_for_set)
    LinearLayout activitySearchForSet;
    @BindView(R.id.switchBtn01)
    SwitchButton switchBtn01;
    @BindView(R.id.switchBtn02)
    SwitchButton switchBtn02;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for_set);
        // Binding has to come after setContentView, because the lookups search the view tree of
        // the content that was just set.
        ButterKnife.bind(this);

        // Returns 0 when the key has never been written, so a first visit shows both switches off.
        int anInt = PrefUtils.getInt(this, "searchTime",0);
        // The switches are set here before any listener is registered below, so restoring them
        // writes nothing back to the preference. A stored value outside 0–2 leaves both switches
        // as the layout defines them.
        switch (anInt) {
            case 0:
                switchBtn01.setChecked(false);
                switchBtn02.setChecked(false);
                break;
            case 1:
                switchBtn01.setChecked(true);
                switchBtn02.setChecked(false);
                break;
            case 2:
                switchBtn01.setChecked(false);
                switchBtn02.setChecked(true);
                break;
            default:
                break;
        }
        /**返回键*/
        ibReturnSearchLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**scanning筛选*/
        switchBtn01.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // At most one switch is on: turning one on turns the other off. With both off
                // the key goes back to 0.
                if (isChecked) switchBtn02.setChecked(false);
                // Example: switchBtn01 is turned off while switchBtn02 is on, so the value stored
                // is 2. It becomes 0 only when neither switch is checked.
                PrefUtils.putInt(SearchForSetActivity.this, "searchTime", isChecked ? 1 : switchBtn02.isChecked() ? 2 : 0);
                System.out.println("switchBtn1:"+ isChecked);
            }
        });
        switchBtn02.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) switchBtn01.setChecked(false);
                PrefUtils.putInt(SearchForSetActivity.this, "searchTime", isChecked ? 2 : switchBtn01.isChecked() ? 1 : 0);
                System.out.println("switchBtn2:"+ isChecked);
            }
        });

    }
}
