/*
 * Lets the user pick top-level folders on the internal storage base directory and, when one is
 * mounted, an external SD card, showing how many audio files each folder holds, then passes the
 * chosen folder paths to SetyourselfsearchActivity. onCreate looks up the external card path, then
 * setlisteners builds one ViewPager page per storage and starts one background scan per storage.
 * Each scan fills list or listOut with one searchMusic per top-level entry and then posts a
 * message to handler or handlerOut on the main thread. The handlers install the adapters and
 * enable select-all and the search button only after every scan that was started has reported.
 * Both scans share the count field under a lock on the activity, and they stop early once
 * onDestroy sets destroyed.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.myadapter.SearchOutSDAdapter;
import com.dream.keigezhushou.Activity.acty.listen.myadapter.SearchYourselfAdapter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SearchYourselfActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.ib_return)
    ImageView ibReturn;//返回
    @BindView(R.id.ib_search_localmusic)
    TextView ibSearchLocalmusic;//全选删除
    @BindView(R.id.l_search_buttom)
    RelativeLayout lSearchButtom;//query Data
    @BindView(R.id.localmusic)
    TextView localmusic;
    @BindView(R.id.rl_ltitle)
    RelativeLayout rlLtitle;
    @BindView(R.id.tv_searchYourself)
    TextView tvSearchYourself;
    @BindView(R.id.activity_search_yourself)
    LinearLayout activitySearchYourself;
    @BindView(R.id.ll_sd)
    LinearLayout llSd;
    @BindView(R.id.vp_sd)
    ViewPager vpSd;
    @BindView(R.id.loading)
    MyProgressBar loading;//加载进度条
    @BindView(R.id.tv_insd)
    TextView tvInsd;//内置SD卡
    @BindView(R.id.tv_outsd)
    TextView tvOutsd;//外置SD卡
    /**
     * list------>内置SD卡数据
     */
    private List<searchMusic> list = new ArrayList<>();
    /**
     * listOut------>外置SD卡数据
     */
    private List<searchMusic> listOut = new ArrayList<>();
    /**
     * rvOut is created only when an external card path was found, so it stays null otherwise.
     */
    RecyclerView rcvYourself, rvOut;//显示SD卡所有文件夹名称，及所拥有的音频个数
    private Intent intent;
    private SearchOutSDAdapter outSd;
    private int checkNum;
    /**
     * Null means no external card was found, and every external-storage branch below checks this
     * before touching rvOut, outSd or listOut.
     */
    private String extSDCardPath;
    private View in, out;
    /**
     * Stays false until the scans have finished and the adapters exist, so select-all clicks are
     * ignored before that.
     */
    private boolean isXuan = false;//知否可以点击全选
    /**
     * ischecked-------设置为一个全局变量，不然始终都清空了值，无法传值
     */
    private Boolean ischecked = false;
    /**
     * count------->文件夹下的音频总数
     */
    private int count = 0;
    private SearchYourselfAdapter searchyourselfadapter;

    /**
     * Index 0 is always the internal page and index 1, when present, is the external page, which
     * matches updateTopIcon.
     */
    private ArrayList<View> mViewPagerContent = new ArrayList<>();
    /**
     * Written on the main thread and read by the scan threads, so volatile makes the stop flag
     * visible to them.
     */
    private volatile boolean destroyed;

    @Override
    protected void onDestroy() {
        // Set before the queues are cleared so that a scan finishing later returns instead of
        // posting a new message.
        destroyed = true;
        // Drops any message that is already queued, so the handlers never touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        handlerOut.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_yourself);
        ButterKnife.bind(this);
        //在loading时不可点击
        localmusic.setEnabled(false);
        // Searching stays disabled until the handlers re-enable it, and the external tab stays
        // hidden until handlerOut shows it.
        lSearchButtom.setEnabled(false);
        tvOutsd.setVisibility(View.GONE);
        //获取最外层的文件路径
        extSDCardPath = getExtSDCardPath();
        System.out.println("最外置内存卡：" + extSDCardPath);
        setlisteners();
    }

    private void setlisteners() {
        ibReturn.setOnClickListener(this);
        ibSearchLocalmusic.setOnClickListener(this);
        lSearchButtom.setOnClickListener(this);
        loading.setVisibility(View.VISIBLE);
        loading.setLoadError("正在加载sd卡，请稍等");
        in = View.inflate(this, R.layout.insd, null);
        //recyclerView
        rcvYourself = (RecyclerView) in.findViewById(R.id.rcv_yourself);
        rcvYourself.setLayoutManager(new LinearLayoutManager(this));
        //addItemDecoration------分割线
        rcvYourself.addItemDecoration(new DividerItemDeoration(this, 1));

        // The page area stays hidden behind the loading bar until one of the handlers reveals it.
        llSd.setVisibility(View.GONE);
        // The internal page is added first so it becomes page 0.
        mViewPagerContent.add(in);
        //如果外置SD卡不为null
        if (extSDCardPath != null) {
            out = View.inflate(this, R.layout.outsd, null);
            rvOut = (RecyclerView) out.findViewById(R.id.rv_out);
            rvOut.setLayoutManager(new LinearLayoutManager(this));
            rvOut.addItemDecoration(new DividerItemDeoration(this, 1));
            //添加进集合
            mViewPagerContent.add(out);
            // The external scan thread starts before the internal one, and either may finish
            // first.
            readFileOut();
        }
        // The adapter is set after the pages are added, so getCount reports 1 or 2 from the start.
        vpSd.setAdapter(mPagerAdapter);

        // 初始化内置SD卡数据
        readFile();
        vpSd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTopIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // Highlights the internal tab at start, because onPageSelected does not fire for the
        // initial page.
        updateTopIcon(0);
    }

    /**
     * For example, index 1 selects tvOutsd and deselects tvInsd.
     */
    private void updateTopIcon(int index) {
        tvInsd.setSelected(index == 0);
        tvOutsd.setSelected(index == 1);
    }


    private void readFileOut() {
        // Listed on the calling thread. A null listing (an unreadable path) makes the loop skip,
        // so the message is still posted with an empty listOut.
        File[] file = new File(extSDCardPath).listFiles();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; !destroyed && file != null && i < file.length; i++) {
                    // Locks on the activity because the internal scan thread uses the same count
                    // field.
                    synchronized (SearchYourselfActivity.this) {
                        // The count is reset for each top-level entry. A folder holding 3 mp3
                        // files and 1 txt file yields searchMusic(name, 3), and a plain audio file
                        // at the top level yields 1.
                        count = 0;
                        readFile(file[i]);
                        listOut.add(new searchMusic(file[i].getName(), count));
                    }
                }
                if (destroyed) {
                    return;
                }
                handlerOut.sendMessage(new Message());
            }
        }.start();
    }

    /**
     * A Handler built with no looper binds to the thread that creates it, which here is the main
     * thread during field initialisation, so handleMessage can update views.
     */
    private Handler handlerOut = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loading.setVisibility(View.GONE);
            llSd.setVisibility(View.VISIBLE);
            tvOutsd.setVisibility(View.VISIBLE);
            outSd = new SearchOutSDAdapter(SearchYourselfActivity.this, listOut);
            rvOut.setAdapter(outSd);
            // Controls are enabled here only when the internal handler has already run; otherwise
            // that handler enables them.
            if (searchyourselfadapter != null) {
                lSearchButtom.setEnabled(true);
                localmusic.setEnabled(true);
                isXuan = true;
            }
        }

    };

    /**
     * function:-获取最外层的文件路径  ，取得外部SDCard--->
     */
    public String getExtSDCardPath() {
        // Runs the mount command and scans its output. For a line containing "sdcard1" it takes
        // the second space-separated token as the mount point, so "dev /storage/sdcard1 vfat rw"
        // gives "/storage/sdcard1". It keeps the last matching directory and returns null when
        // nothing matches.
        String lResult = null;
        try {
            Process proc = Runtime.getRuntime().exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard1")) {
                    String[] temp = line.split(" ");
                    // A line with fewer than two tokens throws here; the catch then ends the scan
                    // and returns whatever path was already found.
                    String path = temp[1];
                    File file = new File(path);
                    if (file.isDirectory())
                        lResult = path;
                }
            }
            isr.close();
        } catch (Exception e) {
        }
        return lResult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_return:
                finish();
                break;
            case R.id.ib_search_localmusic:
                if (isXuan) {
                    // The result of this put decides whether the click clears every tick or ticks
                    // every row.
                    boolean isSelected = SearchYourselfAdapter.getIsSelected().put(1, true);
                    if (extSDCardPath != null) {
                        SearchOutSDAdapter.getIsSelected().put(1, true);
                    }
                    // Clear branch: resets the label, then unticks every row in both the adapter's
                    // static map and its row list so the two stay in step.
                    if (isSelected) {
                        ibSearchLocalmusic.setText("全选");
                        for (int i = 0; i < list.size(); i++) {
                            SearchYourselfAdapter.getIsSelected().put(i, false);
                            searchyourselfadapter.list.set(i, false);
                            checkNum = 0;
                            dataChanged();
                        }
                        if (extSDCardPath != null) {
                            for (int i = 0; i < listOut.size(); i++) {
                                SearchOutSDAdapter.getIsSelected().put(i, false);
                                outSd.list.set(i, false);
                                checkNum = 0;
                                dataChangedOut();
                            }
                        }
                    } else {
                        ibSearchLocalmusic.setText("取消全选");
                        for (int i = 0; i < list.size(); i++) {
                            SearchYourselfAdapter.getIsSelected().put(i, true);
                            searchyourselfadapter.list.set(i, true);
                            // After both loops, checkNum holds listOut's size when an external
                            // card exists, otherwise list's size.
                            checkNum = list.size();
                            dataChanged();
                        }
                        if (extSDCardPath != null) {
                            for (int i = 0; i < listOut.size(); i++) {
                                SearchOutSDAdapter.getIsSelected().put(i, true);
                                outSd.list.set(i, true);
                                checkNum = listOut.size();
                                dataChangedOut();
                            }
                        }
                    }
                }
                break;
            case R.id.l_search_buttom: {
                // Holds one Boolean per internal row, in row order.
                List<Boolean> list = searchyourselfadapter.list;
                ArrayList<String> path = new ArrayList<>();

                //Internal sdcard file list
                File[] file = new File(MusicUtils.getBaseDir()).listFiles();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i)) {
                        System.out.println("list.get(i):" + list.get(i) + "path:" + file[i].getAbsolutePath());
                        path.add(file[i].getAbsolutePath());
                        ischecked = true;
                    }
                }

                if (extSDCardPath != null) {
                    list = outSd.list;
                    file = new File(extSDCardPath).listFiles();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i)) {
                            System.out.println("list.get(i):" + list.get(i) + "path:" + file[i].getAbsolutePath());
                            path.add(file[i].getAbsolutePath());
                            ischecked = true;
                        }
                    }
                }
                //判断集合中有没有选择条目
                if (ischecked) {
                    intent = new Intent(this, SetyourselfsearchActivity.class);
                    intent.putStringArrayListExtra("path", path);
                    startActivity(intent);
                    // Finishing here means going back from the scan screen does not return to this
                    // picker.
                    finish();
                } else {
                    UiUtils.toast("请选择");
                }
                break;
            }
        }
    }

    /**
     * 初始化数据
     * 子线程中执行耗时的逻辑操作
     */
    private void readFile() {
        // Same flow as readFileOut, but for the internal base directory; it fills list and posts
        // to handler.
        File[] file = new File(MusicUtils.getBaseDir()).listFiles();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; !destroyed && file != null && i < file.length; i++) {
                    synchronized (SearchYourselfActivity.this) {
                        count = 0;
                        readFile(file[i]);
                        list.add(new searchMusic(file[i].getName(), count));
                    }
                }
                if (destroyed) {
                    return;
                }
                // This is the internal counterpart of handlerOut. The controls are re-enabled
                // once both scans have finished.
                handler.sendMessage(new android.os.Message());
            }
        }.start();
    }

    /**
     * 主线程中操作ui
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loading.setVisibility(View.GONE);
            llSd.setVisibility(View.VISIBLE);
            searchyourselfadapter = new SearchYourselfAdapter(SearchYourselfActivity.this, list);
            rcvYourself.setAdapter(searchyourselfadapter);
            // Controls are enabled when there is no external card or its adapter is already built,
            // so the handler that runs second is the one that enables them.
            if (extSDCardPath == null || outSd != null) {
                lSearchButtom.setEnabled(true);
                localmusic.setEnabled(true);
                isXuan = true;
            }
        }

    };

    /**
     * The page views are kept in mViewPagerContent and reused. instantiateItem returns the view
     * itself as the page key, so isViewFromObject compares identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mViewPagerContent.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewPagerContent.get(position));
            return mViewPagerContent.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    };

    /**
     * 递归查找SD卡当前路径下音频文件并且当前文件个数
     *
     * @param file 输入文件路径
     */
    private void readFile(File file) {

        // The suffix test ignores case and needs no dot, so "a.MP3" counts. For example, a folder
        // holding song.mp3, notes.txt and sub/b.flac adds 2 to count.
        if (file.isFile()) {
            if (file.getName().toLowerCase().endsWith("mp3")
                    || file.getName().toLowerCase().endsWith("wma")
                    || file.getName().toLowerCase().endsWith("flac")
                    || file.getName().toLowerCase().endsWith("m4a")) {
                count++;
            }
        } else if (file.isDirectory()) {
            File[] newFileList = new File(file.getAbsolutePath()).listFiles();
            // Recursion stops as soon as the activity is destroyed, and a null listing of an
            // unreadable directory is skipped.
            for (int i = 0; !destroyed && newFileList != null && i < newFileList.length; i++) {
                readFile(newFileList[i]);
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(int position);

        void onBtnClick(int position);
    }

    /**
     * yourselfsdcard----数据javabean
     */
    public class searchMusic {
        public String title;//标题
        public int number;//歌曲个数

        public searchMusic(String title, int number) {
            this.title = title;
            this.number = number;
        }
    }



    /*
    刷新数据
     */
    private void dataChanged() {
        // Redraws every row, because the select-all loops change all entries.
        searchyourselfadapter.notifyDataSetChanged();
    }

    private void dataChangedOut() {
        outSd.notifyDataSetChanged();
    }

}
