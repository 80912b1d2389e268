/*
 * Lists the audio recordings found under the record directory and plays them with one local
 * MediaPlayer. readFile scans the directory tree on a background thread and then posts to a
 * main-thread Handler, which attaches the adapter or shows a no-data message. A tap plays, pauses
 * or switches rows, with positions marking the loaded row; a long press deletes a file after
 * confirmation and shifts positions to match. The base activity's music service is bound in
 * onResume and unbound in onPause, and service playback is stopped before the first local track
 * starts. The player is paused in onPause and released in onDestroy.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.CleanMsgPop;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NativeRecordActivity extends BaseMusicActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.lv_native_record)
    ListView lvNativeRecord;

    /**
     * Filled by the background scan and later changed by deletions on the main thread; the adapter
     * reads it directly.
     */
    private List<File> list = new ArrayList<>();
    private NativeAdapter adapter;
    private MediaPlayer mediaPlayer;
    boolean isPlay;//表明是否在播放音乐
    /**
     * Index of the row loaded into mediaPlayer, or -1 when none is loaded.
     */
    int positions = -1;

    @BindView(R.id.loading)
    MyProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_record);
        ButterKnife.bind(this);
        mediaPlayer = new MediaPlayer();
        adapter = new NativeAdapter();
        initView();
        initData();
    }

    /**
     * Left empty: this screen does not react to the progress, track-change or completion callbacks
     * from the base class.
     */
    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean isclose) {

    }

    @Override
    public void onCompletioned(int position, boolean is) {

    }

    protected void initView() {
        tvTitle.setText("本地录音");
    }

    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        readFile();

        lvNativeRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                //初始化自定义对话框
                CleanMsgPop cleanMsgPop = new CleanMsgPop(View.inflate(NativeRecordActivity.this, R.layout.msg_clean_pop, null), NativeRecordActivity.this, "您要删除此录音？", -1, -2);
                //在屏幕中间显示
                cleanMsgPop.showPopAtLocation(lvNativeRecord, Gravity.CENTER);
                cleanMsgPop.setItemListener(new CleanMsgPop.onPOPItemClick() {
                    @Override
                    public void onNoClick() {
                    }

                    @Override
                    public void onOkClick() {
                        // The file is deleted from storage first, then its entry is removed. If
                        // row 4 is loaded and row 2 is deleted, positions becomes 3; deleting row
                        // 4 itself resets it to -1.
                        list.get(position).delete();
                        list.remove(position);
                        if (position == positions) {
                            positions = -1;
                        } else if (position < positions) {
                            positions--;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        lvNativeRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's icon is changed directly, without waiting for the adapter to
                // rebind it.
                View v = view;
                ImageView iv_muisc = (ImageView) v.findViewById(R.id.iv_music);
                //后台服务在播放音乐时先停止
                if (!isPlay && mPlayService.isPlaying()) {
                    mPlayService.stop();
                }
                // Tapping the loaded row again toggles between pause and resume without reloading
                // the file.
                if (positions == position) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        iv_muisc.setSelected(false);
                    } else {
                        mediaPlayer.start();
                        iv_muisc.setSelected(true);
                    }
                } else {
                    if (isPlay) {
                        // getChildAt 按可见子项索引取，需减去首个可见位置
                        View views = lvNativeRecord.getChildAt(positions - lvNativeRecord.getFirstVisiblePosition());
                        if (views != null) {
                            ImageView iv_muisc2 = (ImageView) views
                                    .findViewById(R.id.iv_music);
                            iv_muisc2.setSelected(false);
                        }
                    }
                    // Before a new file can be set, reset returns the player to its idle state.
                    isPlay = true;
                    positions = position;
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(list.get(position)
                                .getAbsolutePath());
                        // prepare blocks the main thread until the file is ready. After an
                        // IOException, positions is cleared so the next tap loads the file again.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        iv_muisc.setSelected(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        positions = -1;
                    }
                }
                adapter.notifyDataSetChanged();
                lvNativeRecord.smoothScrollToPosition(position);
            }
        });

        // Only the icon of the loaded row is cleared on completion; positions keeps its value, so
        // a later tap on that row goes down the same-row branch and start() plays it again from
        // the start.
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                // Same offset as above: with positions 7 and the first visible row at 5, child 2
                // is used; rows that are off screen give null and are skipped.
                View v = lvNativeRecord.getChildAt(positions - lvNativeRecord.getFirstVisiblePosition());
                if (v != null) {
                    ImageView iv_muisc = (ImageView) v.findViewById(R.id.iv_music);
                    iv_muisc.setSelected(false);
                }
            }
        });

    }

    private void readFile() {
        // The directory is listed on the calling thread, while the recursive walk runs on the new
        // thread.
        File[] file = new File(MusicUtils.getRecord()).listFiles();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 录音目录不存在时 listFiles 返回 null
                if (file != null) {
                    for (int i = 0; i < file.length; i++) {
                        readFile(file[i]);
                    }
                }
                // The message is sent after the walk ends, so the handler always sees the finished
                // list.
                handler.sendMessage(new Message());
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            System.out.println("Size:" + list.size());
            if (list.size() > 0) {
                lvNativeRecord.setAdapter(adapter);
            } else {
                loading.setVisibility(View.VISIBLE);
                loading.setLoadError("没有数据");
            }
        }
    };

    private void readFile(File file) {
        // Names are matched by case-sensitive suffix only, so "take.mp3" matches and "take.MP3"
        // does not.
        if (file.isFile()) {
            // 格式判断 按需添加
            if (file.getName().endsWith("mp3") || file.getName().endsWith("wma") ||
                    file.getName().endsWith("flac") || file.getName().endsWith("m4a") || file.getName().endsWith("amr")
                    || file.getName().endsWith("wav")) {
                list.add(file);
            }
        } else if (file.isDirectory()) {
            // Subdirectories are walked recursively, so recordings at any depth are collected.
            File[] filearry = new File(file.getAbsolutePath()).listFiles();
            for (int i = 0; i < filearry.length; i++) {
                readFile(filearry[i]);
            }
        }
    }

    class ViewHolder {
        TextView songName;
        TextView tvSize;
        ImageView ivMusic;
        RelativeLayout rlKind1;
        RelativeLayout rlKind2;
        RelativeLayout rlNative;
    }

    public class NativeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder mHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(NativeRecordActivity.this).inflate(R.layout.layout_native_item, null);
                mHolder = new ViewHolder();
                mHolder.rlNative = (RelativeLayout) convertView.findViewById(R.id.rl_native);
                mHolder.rlKind1 = (RelativeLayout) convertView.findViewById(R.id.rl_kind1);
                mHolder.rlKind2 = (RelativeLayout) convertView.findViewById(R.id.rl_kind2);
                mHolder.songName = (TextView) convertView.findViewById(R.id.tv_song_name);
                mHolder.tvSize = (TextView) convertView.findViewById(R.id.tv_size);
                mHolder.ivMusic = (ImageView) convertView.findViewById(R.id.iv_music);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Every row uses the first layout variant, with the second one hidden.
            mHolder.rlKind1.setVisibility(View.VISIBLE);
            mHolder.rlKind2.setVisibility(View.GONE);
            File file = list.get(i);
            // The name is cut at the first dot, so "song.take1.mp3" is shown as "song".
            mHolder.songName.setText(file.getName().substring(0, file.getName().indexOf(".")));
            //文件的最后修改时间
            Date date = new Date(file.lastModified());
            //修改时间显示格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = sdf.format(date);
            // The row shows the size followed by the last-modified time, such as "1.46MB   <date
            // time>".
            mHolder.tvSize.setText(getFileSize(file) + "   " + format);
            return convertView;
        }
    }

    @Override
    protected void onPause() {
        // Binds the service in onResume and unbinds it in onPause, keeping the two paired. Local
        // playback pauses when the screen leaves the foreground; a tap on its row resumes it.
        allowUnbindService();
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is set to null after release, and onPause checks for null before using it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        allowBindService();
    }

    /**
     * 格式化单位
     *
     * @param file
     * @return 带单位的文件大小
     */
    public static String getFileSize(File file) {
        // The size comes from available() on a freshly opened stream; a missing file or an
        // exception leaves it at 0 and gives "0B".
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "#.00" always gives two decimals: 1000 bytes shows as "1000.00B", and 1536000 bytes,
        // being under 1048576×1024 but at least 1048576, becomes 1536000/1048576 ≈ 1.4648, shown
        // as "1.46MB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (size != 0) {
            if (size < 1024) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {
                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

}
