/*
 * Scans the folders chosen on the previous screen in two passes on one background thread. The
 * first pass adds the tracks that LocalMusicUtils.queryMusic finds for each path to the front of
 * the shared MusicUtils lists, skipping any already in sMusicLocal. The second pass walks each
 * folder's files to show the current path and a running count of audio files. All view updates go
 * through runOnUiThread, and the final total is shown when the walk ends unless the activity has
 * been destroyed.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.LocalMusicUtils;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.acty.listen.myview.RadarView;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.R;

import java.io.File;
import java.util.ArrayList;

public class SetyourselfsearchActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.ib_return_search_local)
    ImageView ibReturnSearchLocal;//点击返回
    @BindView(R.id.tv01)
    TextView tv01;//正在扫描本地音乐
    @BindView(R.id.tv02)
    TextView tv02;//正在系统目录查询音乐
    @BindView(R.id.search02_ID)
    TextView search02ID;//显示找到的缩略名字
    @BindView(R.id.progress01)
    ProgressBar progress01;//圆圈进度条
    @BindView(R.id.search02_jindu)
    TextView search02Jindu;//显示已找到xxx首歌
    @BindView(R.id.mradarview)
    RadarView mradarview;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_Nosearch)
    Button btnNosearch;//可选按钮时一直在

    @BindView(R.id.btn_backMusic)
    Button btnBackMusic;
    @BindView(R.id.activity_setyourselfsearch)
    RelativeLayout activitySetyourselfsearch;
    @BindView(R.id.rl_search_local_title)
    RelativeLayout rlSearchLocalTitle;
    @BindView(R.id.search02)
    RelativeLayout search02;
    @BindView(R.id.search03)
    LinearLayout search03;

    private ArrayList<String> path;
    private Intent intent;
    /**
     * Only changed and read inside runnables on the UI thread, so the main thread owns it.
     */
    int count = 0;

    /**
     * 开始扫描
     */
    protected static final int SCAN_LODING = 1;
    /**
     * 结束扫描
     */
    protected static final int FINSH_SCAN = 2;
    /**
     * Written on the main thread and read by the scan thread, which ends its walk early once this
     * is set.
     */
    private volatile boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setyourselfsearch);
        ButterKnife.bind(this);
        //获取自定义的path
        path = getIntent().getStringArrayListExtra("path");
        setListener();
        mradarview.setSearching(true);
        readFile();

    }

    private void setListener() {
        ibReturnSearchLocal.setOnClickListener(this);
        btnNosearch.setOnClickListener(this);
        btnBackMusic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_return_search_local:
                finish();
                break;
            case R.id.btn_Nosearch:
                // Shows the result panel at once without stopping the background scan, which keeps
                // updating the views.
                mradarview.setSearching(false);
                search02.setVisibility(View.INVISIBLE);
                search03.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_backMusic:
                // The scan screen stays on the back stack because it does not finish here.
                intent = new Intent(this, LocalMusicActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void readFile() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < path.size(); i++) {
                    ArrayList<LocalMusicBean> localMusicBeen = LocalMusicUtils.queryMusic(MusicUtils.getBaseDir(), path.get(i));
                    System.out.println("查询到music了吗：" + localMusicBeen.size());
                    for (int j = 0; j < localMusicBeen.size(); j++) {
                        // The duplicate check relies on LocalMusicBean equality. Adding at index 0
                        // reverses the found order, so new beans A then B end up as B, A at the
                        // front.
                        boolean contains = MusicUtils.sMusicLocal.contains(localMusicBeen.get(j));
                        if (!contains) {
                            MusicUtils.sMusicLocal.add(0, localMusicBeen.get(j));
                            MusicUtils.sMusicList.add(0, localMusicBeen.get(j));
                        }
                    }

                }
                // The second pass pauses 200 ms after each chosen folder.
                for (int i = 0; i < path.size(); i++) {
                    System.out.println("path:" + path.get(i));
                    File[] file = new File(path.get(i)).listFiles();
                    readFile(file);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (destroyed) {
                    return;
                }
                //扫描完毕之后,在界面上跟新
                SetyourselfsearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mradarview.setSearching(false);
                        search02.setVisibility(View.INVISIBLE);
                        search03.setVisibility(View.VISIBLE);
                        // Runnables posted earlier run first on the main thread's queue, so this
                        // shows the count after every file's update.
                        tvNumber.setText("" + count);
                    }
                });
            }
        }.start();
    }

    private void readFile(File[] file) {


        // Recursion through nested directories stops as soon as the activity is destroyed, and a
        // null listing is skipped.
        for (int i = 0; !destroyed && file != null && i < file.length; i++) {
            if (file[i].isFile()) {
                // An effectively final copy is needed because the runnable captures the index
                // after the loop has moved on.
                int finalI = i;
                SetyourselfsearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        search02ID.setText(file[finalI].getAbsolutePath());
                        // Uses the same case-insensitive suffix test as the picker's folder count.
                        if (file[finalI].getName().toLowerCase().endsWith("mp3") ||
                                file[finalI].getName().toLowerCase().endsWith("wma") ||
                                file[finalI].getName().toLowerCase().endsWith("flac") ||
                                file[finalI].getName().toLowerCase().endsWith("m4a")) {
                            count++;
                            search02Jindu.setText("已找到" + count + "首歌");
                        }
                    }
                });
            } else if (file[i].isDirectory()) {
                File[] newFileList = new File(file[i].getAbsolutePath()).listFiles();
                readFile(newFileList);
            }
        }
    }
}
