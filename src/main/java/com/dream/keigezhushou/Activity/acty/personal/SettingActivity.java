/*
 * Settings screen whose rows are all dispatched by view id through a single onClick. Clearing the
 * cache deletes the music directory from MusicUtils.getAppLocalDir recursively, then calls
 * CleanMessageUtil.clearAllCache and refreshes the size label. Logging out removes the shared user
 * object, sets "isLogin" to false and returns to PersonCenterActivity. Back also goes to
 * PersonCenterActivity explicitly instead of only popping the stack.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.CleanMessageUtil;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.R;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.rl_change_pass)
    RelativeLayout rlChangePass;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_advice)
    RelativeLayout rlAdvice;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.btn_exist)
    Button btnExist;
    private Intent intent;
    private Toast toast;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_mes)
    TextView tvMes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Every row uses this activity as its listener, so onClick must have a case for each id. The
     * label starts with the cache size measured when the screen opens.
     */
    protected void initData() {
        rlAbout.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        rlChangePass.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        rlAdvice.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        btnExist.setOnClickListener(this);
        tvMes.setText(CleanMessageUtil.getTotalCacheSize(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // Back starts PersonCenterActivity explicitly instead of relying on the back
                // stack. The slide-out transition is set right after startActivity and before
                // finish so it applies to this switch.
                intent = new Intent(this, PersonCenterActivity.class);
                startActivity(intent);
                //退出此动画
                overridePendingTransition(R.anim.from_left_in, R.anim.to_right_out);
                finish();

                break;
            case R.id.rl_change_pass :
                intent = new Intent(this,AlterPassActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_update ://版本更新
                // The update row makes no network call and always shows the same "already latest
                // version" toast.
                Toast.makeText(this,"当前已是最新版本",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_clear ://清除缓存

                // The music directory itself is deleted along with its contents, not just emptied.
                File dirFile = new File(MusicUtils.getAppLocalDir());
                RecursionDeleteFile(dirFile);
                CleanMessageUtil.clearAllCache(this);
                // The size is measured again after both deletions, so the label shows what is
                // left.
                tvMes.setText(CleanMessageUtil.getTotalCacheSize(this));
                UiUtils.toast("清除成功");
                break;
            case R.id.rl_advice :
                intent = new Intent(this,FeedBackActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_about ://关于我们

                intent = new Intent(this,MyAboultActivity.class);
                startActivity(intent);

                break;

            case R.id.btn_exist ://退出登录
                // Logout passes null to setObjectToShare and sets the "isLogin" flag to false,
                // then leaves the way back does.
                PrefUtils.setObjectToShare(this,null);
                PrefUtils.putBoolean(this, "isLogin", false);
                intent = new Intent(this,PersonCenterActivity.class);
                startActivity(intent);
                //退出此动画
                overridePendingTransition(R.anim.from_left_in, R.anim.to_right_out);
                finish();
                break;
        }

    }

    /***
     * 递归删除文件及文件夹
     *
     * @param file 要删除的根目录
     */
    public void RecursionDeleteFile(File file) {
        // Files are deleted directly. Directories are emptied depth-first and then deleted,
        // because File.delete removes only an empty directory. For a directory A holding a.mp3 and
        // a subdirectory B with b, the order is a.mp3, b, B, A. A path that is neither a file nor
        // a directory, such as a missing one, is left alone.
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null when the directory cannot be read. That case and the empty
            // case both go straight to deleting the directory.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }

}
