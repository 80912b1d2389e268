/*
 * Local-music scan screen with a radar animation and three panels: search01 holds the start
 * buttons, search02 shows the scan progress, and search03 shows the result. A full search starts
 * two threads. One thread counts a fake percentage up in 200 ms steps, with a step size based on
 * used external storage. The other walks every file under MusicUtils.getBaseDir(), shows each
 * path, then calls MusicUtils.loadMusicList with the minTime/maxTime chosen from the "searchTime"
 * preference and posts 100%. Both threads report through the handler, which updates views on the
 * main thread. They also share count, destroyed and the time limits.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.listen.myview.RadarView;
import com.dream.keigezhushou.R;

import java.io.File;

public class SearchMusicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Message "what" codes for handler; SCAN_LODING messages carry a percentage in arg1.
     */
    protected static final int SCAN_LODING = 0x001;
    protected static final int FINSH_SCAN = 0x002;
    @BindView(R.id.ib_return_search_local)
    ImageView ibReturnSearchLocal;
    @BindView(R.id.rl_search_local_title)
    RelativeLayout rlSearchLocalTitle;
    @BindView(R.id.mradarview)
    RadarView mradarview;
    @BindView(R.id.btn_Allsearch)
    Button btnAllsearch;
    @BindView(R.id.btn_searchByYourself)
    Button btnSearchByYourself;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.search01)
    RelativeLayout search01;
    @BindView(R.id.search02_jindu)
    TextView search02Jindu;
    @BindView(R.id.search02_ID)
    TextView search02ID;
    @BindView(R.id.btn_Nosearch)
    Button btnNosearch;
    @BindView(R.id.search02)
    RelativeLayout search02;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.btn_backMusic)
    Button btnBackMusic;
    @BindView(R.id.search03)
    LinearLayout search03;
    @BindView(R.id.activity_search_music)
    RelativeLayout activitySearchMusic;

//用来统计进度
    private int count;
    //模拟SD卡存储的内存总大小
    private long mSize = 1024L * 1024 * 1024 * 3;
    private Intent intent;
    //SD卡使用情况
    private int sdSecond;
    private Thread thread;  //线程
    //定义进度条控件
    private ProgressBar progressBar01;

    /** 初始化你的Handler */
    private Handler handler = new Handler() {
        // The handler is created while the activity is constructed, so it is tied to the main
        // looper. That lets background threads post here to touch views.
        @Override
        public void handleMessage(Message msg) {
            //处理数据
            switch (msg.what) {
                // msg.arg1 is count when the message was sent. The result panel and RESULT_OK
                // with "scan_loding" = 1 appear only when it is exactly 100.
                case SCAN_LODING:
                    // Both threads send this message, so the label shows whichever percentage
                    // arrived last.
                    search02Jindu.setText("正在扫描..." + msg.arg1 + "%");
                    if (msg.arg1 == 100) {//本地音乐扫描完成
                        search02.setVisibility(View.INVISIBLE);
                        search03.setVisibility(View.VISIBLE);
                        mradarview.setSearching(false);
                        tvNumber.setText("" + MusicUtils.sMusicLocal.size());
                        Intent intent = new Intent();
                        intent.putExtra("scan_loding", 1);
                        setResult(RESULT_OK, intent);
                    }
                    break;
                case FINSH_SCAN:
                    btnNosearch.setText("回到我的音乐");
                    break;
            }
        }
    };
    private boolean ischecked;
    /**
     * volatile because onDestroy writes this flag on the main thread while the walk thread polls
     * it in its loop.
     */
    private volatile boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Passing null removes every queued message and callback, so progress already sent is not
        // applied to a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_music);
        ButterKnife.bind(this);
        progressBar01 = (ProgressBar) findViewById(R.id.progress01);
        setListener();
        intent = getIntent();
    }

    /**
     * 实现各个监听器
     */
    private void setListener() {
        ibReturnSearchLocal.setOnClickListener(this);
        btnAllsearch.setOnClickListener(this);
        btnSearchByYourself.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        btnNosearch.setOnClickListener(this);
        btnBackMusic.setOnClickListener(this);
        //调用方法获取SD卡使用情况 返回的结果以mSize为单位
        sdSecond = this.getSDSize();
    }

    /**
     * minTime and maxTime are fields because the walk thread reads them only after its file walk
     * ends. They keep their previous values when the preference holds something outside 0–2.
     */
    private long minTime = 0;//60000是60秒
    private long maxTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_return_search_local://返回键
                    finish();
                break;
            case R.id.btn_Allsearch://全部搜索
                //全部搜索的逻辑
                mradarview.setSearching(true);
                search02.setVisibility(View.VISIBLE);
                search01.setVisibility(View.INVISIBLE);
                //根据筛选情况加载不同的歌曲
                int anInt = PrefUtils.getInt(this, "searchTime",0);
                System.out.println("anInt:"+anInt);
               // Mapping from the preference: 0 gives (0, 0), 1 gives minTime 60000, and 2 gives
               // maxTime 60000.
               switch (anInt) {
                    case 0:
                        minTime = 0;
                        maxTime = 0;
                        break;
                    case 1:
                        minTime = 60000;
                        maxTime = 0;
                        break;
                    case 2:
                        minTime = 0;
                        maxTime = 60000;
                        break;
                }
                System.out.println("minTime:"+minTime+"maxTime:"+maxTime);
                // Both calls only start threads and return at once; the file walk loads the
                // songs with these limits before it reports 100%.
                fillData();
                readFile();

                break;

            case R.id.btn_searchByYourself:
                intent = new Intent(this, SearchYourselfActivity.class);
                startActivity(intent);
                break;
            case R.id.tvSet:
                intent = new Intent(this, SearchForSetActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Nosearch:
                // Only swaps panels and stops the radar; the scan threads keep running, and their
                // 100% message still fills the result and sets the activity result.
                mradarview.setSearching(false);
                search02.setVisibility(View.INVISIBLE);
                search03.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_backMusic:
                intent = new Intent(this, LocalMusicActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 开启线程
     */
    private void fillData() {
        // Progress ticker thread; it reads sdSecond, which setListener computed once in onCreate.
        thread = new Thread() {
            @Override
            public void run() {
                progressBar01.setMax(100);
                //计算每次增加数
                int fen;
                // No used storage in 3 GiB units gives a fixed step of 25, so the ticker sends 0,
                // 25, 50 and 75.
                if (sdSecond == 0){
                    fen = 25;
                }else {
                    // Example: sdSecond 2 gives (100 / 2) / 4 = 12. sdSecond 30 gives 3 / 4 = 0,
                    // which Math.max raises to 1 so the loop still advances.
                    fen = Math.max(1, (100 / sdSecond) / 4);
                }
                count = 0;
                // The loop ends once count reaches the max, so it never sends 100 (for example
                // with 12: 96, then 108). The completion message comes only from the readFile
                // thread.
                while (count < progressBar01.getMax()) {
                    Message msg = Message.obtain();
                    msg.what = SCAN_LODING;
                    msg.arg1 = count;
                    handler.sendMessage(msg);
                    progressBar01.setProgress(count);
                    // One tick per 200 ms; with a step of 25 the ticker finishes in about 800 ms.
                    SystemClock.sleep(200);
                    if (count >= 100){
                        count = 100;
                    }
                    count = count + fen;
                }
            }
        };
        thread.start();
        Log.d("1111111111111111", "2222222222222222");
    }

    /**
     * 读取SD卡数据，显示已扫描的文件路径
     */
    private void readFile() {
        // The top-level listing happens on the calling thread before the thread starts; listFiles
        // returns null when the directory cannot be listed, and the walk below skips that case.
        final File[] file = new File(MusicUtils.getBaseDir()).listFiles();
        new Thread() {
            public void run() {
                super.run();
                readFile(file);
                // After a walk stopped by onDestroy, loading the songs and the final message are
                // both skipped.
                if (destroyed) {
                    return;
                }
                //根据不同的逻辑加载不同的歌曲
                MusicUtils.loadMusicList(minTime, maxTime);
                // Forcing count to 100 after the walk ends the progress loop; this message carries
                // 100 and shows the result panel, even if the progress loop is still counting.
                count = 100;

                Message msg = Message.obtain();
                msg.what = SCAN_LODING;
                msg.arg1 = 100;
                handler.sendMessage(msg);
            };
        }.start();
    }

    /**
     * 显示SD卡所有文件
     *
     * @param file 显示的文件
     */
    private void readFile(final File[] file) {
        // The loop re-checks destroyed before each entry, so teardown also stops nested levels,
        // and a null listing ends the loop at once.
        for (int i = 0; !destroyed && file != null && i < file.length; i++) {
            if (file[i].isFile()) { // 判断file[i]是否是文件，
                // A copy of i is needed because an anonymous Runnable can only capture effectively
                // final locals; the label ends up showing the last path posted.
                final int index = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        search02ID.setText(file[index].getAbsolutePath());
                    }
                });
            } else if (file[i].isDirectory()) {// 判断file[i]是否是目录
                // 获取SD卡下面所有子目录的所有文件
                File[] newFileList = new File(file[i].getAbsolutePath()).listFiles();
                // Depth-first recursion into each subdirectory before the loop moves to the next
                // sibling.
                readFile(newFileList); // 递归调用

            }
        }
    }

    /**
     * 获取SD卡使用情况
     */
    private int getSDSize() {
        // Computes used space on external storage as (total blocks − available blocks) × block
        // size in bytes.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        //单位为byte
        long diff = totalBlocks * blockSize - availableBlocks * blockSize;
        // mSize is 3 GiB, built with 1024L so the product does not overflow int. Integer division
        // truncates, so 7 GiB used gives 2 and anything under 3 GiB gives 0.
        return (int) (diff / mSize);
    }
}
