/*
 * Lists the audio files found under the ring directory from MusicUtils.getRing() and plays them
 * one at a time with a MediaPlayer owned by this screen. A background thread walks the directory
 * tree and fills the shared list, then posts to the handler, which attaches the adapter. Row taps
 * start or pause playback, and positions, isPlay and each row's isPlay flag record which row is
 * loaded and whether it is sounding. A per-row popup can register the file as the default ringtone
 * or alarm through MediaStore and RingtoneManager, delete it, or upload it in two chained POST
 * requests. onCreate must build the adapter and the player before initView and initData, because
 * both use them.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.PostMp3Info;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.PoupWindow;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyRingActivity extends BaseMusicActivity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_ring)
    ListView lvRing;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_empty_list_text)
    TextView tvEmptyListText;
    @BindView(R.id.rl_empty_list)
    RelativeLayout rlEmptyList;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Filled by the scan thread in readFile and read by the adapter on the UI thread once the
     * handler attaches the adapter; row indices in this list are what positions refers to.
     */
    private List<MyRingInfo> list = new ArrayList<>();
    private RingAdapter adapter;
    /**
     * Created in onCreate and released and set to null in onDestroy, which is why onPause and
     * onDestroy test it for null.
     */
    private MediaPlayer mediaPlayer;


    /**
     * Stays false until the first ring is loaded into mediaPlayer and is then true until the loaded
     * ring is deleted.
     */
    boolean isPlay;
    /**
     * Index of the row loaded into mediaPlayer, or -1 before any row has been picked and after that
     * row is deleted.
     */
    private int positions = -1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and can touch the views after the scan thread finishes.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            System.out.println("Size:"+list.size());
            // The adapter is attached only after scanning ends, so the list is never shown
            // half-filled; with zero files the empty panel is made visible directly instead.
            if(list.size() > 0){
                lvRing.setAdapter(adapter);
                lvRing.setEmptyView(rlEmptyList);
                adapter.notifyDataSetChanged();
            }else{
                rlEmptyList.setVisibility(View.VISIBLE);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ring);
        ButterKnife.bind(this);
        // The adapter and player must exist before initView, which installs the completion
        // listener, and before initData, which registers the row listener.
        adapter = new RingAdapter(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        initView();
        initData();
    }


    /**
     * These three playback-service callbacks from the base class are left empty; this screen
     * tracks its own MediaPlayer rather than the service's progress.
     */
    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean isPlay) {

    }

    @Override
    public void onCompletioned(int position, boolean isPlay) {

    }

    @Override
    protected void onPause() {
        // Unbinding comes before super.onPause, and the matching bind happens in onResume.
        allowUnbindService();
        super.onPause();
        // Pausing here also clears the loaded row's flag so the row falls back to the default
        // layout; positions is a valid index whenever the player is playing.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            list.get(positions).isPlay = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        allowBindService();
    }

    protected void initView() {
        // readFile starts the background scan, and the completion listener is set once here for
        // every ring later loaded into the same player.
        tvTitle.setText("铃声");
        readFile();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a ring ends, its row is switched back to the default layout and the list
                // scrolls to it; positions still names the finished row.
                list.get(positions).isPlay = false;
                adapter.notifyDataSetChanged();
                lvRing.smoothScrollToPosition(positions);
            }
        });
    }

    private void readFile() {
        // listFiles runs on the calling thread and returns null when the directory is missing or
        // unreadable; the thread then skips the loop but still sends the message, so the empty
        // panel appears.
        final File[] file = new File(MusicUtils.getRing()).listFiles();//获取铃声目录下的所有文件及目录
        new Thread() {
            public void run() {
                super.run();
                if (file != null) {
                    for (int i = 0; i < file.length; i++) {
                        readFile(file[i]);
                    }
                }
                handler.sendMessage(new Message());
            }
        }.start();
    }

    /**
     * Recursive depth-first walk: files are kept when their name ends with one of five audio
     * suffixes and directories are descended into.
     */
    private void readFile(File file) {
        if (file.isFile()) {
            // The suffix test is case-sensitive and checks letters without a dot, so "a.MP3" is
            // skipped while "a.mp3" is added.
            if (file.getName().endsWith("mp3")||file.getName().endsWith("wma")||
                    file.getName().endsWith("flac")||file.getName().endsWith("m4a")||file.getName().endsWith("amr")) {
                list.add(new MyRingInfo(file, false));
            }

        }
        else if (file.isDirectory()) {
            File[] newFileList = new File(file.getAbsolutePath()).listFiles();
            // listFiles returns null for a directory that cannot be read; that branch is dropped
            // and the walk continues with its siblings.
            if (newFileList == null) {
                return;
            }
            for (int i = 0; i < newFileList.length; i++) {
                readFile(newFileList[i]);
            }
        }
    }

    protected void initData() {

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onItemClick handles taps on the row body and onBtnClick handles the dialog icon; both
        // receive the adapter position captured in getView.
        adapter.setOnMyItemClickListener(new MyRingActivity.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                System.out.println("positon:"+position+"  positions"+positions);
                if(list != null & list.size() > 0){
                    // isPlay is false only before this screen has loaded any ring (or after the
                    // loaded one was deleted), so the service's playback is stopped the first time
                    // a ring starts here.
                    if(!isPlay && mPlayService != null && mPlayService.isPlaying()){
                        mPlayService.stop();
                    }
                    // Tapping the row already loaded toggles pause and resume without reloading;
                    // the row flag follows, changing its layout on the next notify.
                    if(positions == position){
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.pause();
                            list.get(position).isPlay = false;
                        }else{
                            list.get(position).isPlay = true;
                            mediaPlayer.start();
                        }
                    }else{
                        // Switching rows: the old row's flag is cleared only if a row was loaded,
                        // because positions is -1 otherwise and list.get(-1) would throw.
                        if(isPlay){
                            list.get(positions).isPlay = false;
                        }
                        isPlay = true;
                        // Updated before loading. If setDataSource or prepare throws, positions
                        // and isPlay are cleared again, and the row's isPlay flag stays false.
                        positions = position;
                        try {
                            // reset returns the player to idle so a new source can be set; prepare
                            // is synchronous and blocks the UI thread until the file is ready.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(list.get(position).file.getAbsolutePath());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            list.get(position).isPlay = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            positions = -1;
                            isPlay = false;
                        }
                    }
                    // Redraws rows so each picks the layout matching its flag, then scrolls the
                    // tapped row into view.
                    adapter.notifyDataSetChanged();
                    lvRing.smoothScrollToPosition(position);
                }
            }


            @Override
            public void onBtnClick(final int position) {
                if(list != null && list.size()>0){
                    // The popup is built fresh on every icon tap and anchored to the bottom of the
                    // list; position is final so each popup callback acts on the row that opened
                    // it.
                    View ppView = View.inflate(MyRingActivity.this,R.layout.layout_ring_diglog1,null);//创建View
                    final PoupWindow moreWindow = new PoupWindow(ppView,MyRingActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//创建popwindow

                    moreWindow.showPopAtLocation(lvRing, Gravity.BOTTOM);
                    moreWindow.setItemListener(new PoupWindow.ItemClickListener() {
                        @Override
                        public void onSetRing() {
                            setMyRingtone(list.get(position).file.getPath());
                        }

                        @Override
                        public void onSetAlarm() {
                            setMyAlarm(list.get(position).file.getPath());
                        }


                        @Override
                        public void onDelete() {
                            // The file on disk is deleted before the row is removed; the result of
                            // delete is not checked, so the row disappears even if deletion fails.
                            list.get(position).file.delete();
                            list.remove(position);
                            // Keeps positions pointing at the same file after the list shifts. For
                            // example, with positions 3, deleting row 1 moves the loaded file to
                            // index 2, so positions becomes 2; deleting row 3 itself resets the
                            // player and clears positions to -1 and isPlay to false.
                            if (position == positions) { mediaPlayer.reset(); positions = -1; isPlay = false; } else if (position < positions) { positions--; }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPost() {
                            // Passes the absolute path for reading and the bare file name, which
                            // becomes the upload title.
                            subCommit(list.get(position).file.getAbsolutePath(),list.get(position).file.getName());

                        }
                    });
                }
            }
        });
    }

    /**
     * Registers the file as a MediaStore audio row flagged only as a ringtone, then makes the new
     * row's Uri the default phone ringtone.
     */
    public void setMyRingtone(String path) {
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);// 这个歌曲是否为铃声.
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);// 这个歌曲是否为提示音.
        values.put(MediaStore.Audio.Media.IS_ALARM, false);// 这个歌曲是否为闹铃声.
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);// 这个歌曲是否为音乐.
        // getContentUriForPath picks the MediaStore volume (internal or external) that holds the
        // given path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
       Uri newUri = getContentResolver().insert(uri, values);
        // If the insert yields no Uri, the method returns without changing the default ringtone
        // and without a toast.
        if (newUri == null) {
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(getApplicationContext(),
                "设置来电铃声成功！", Toast.LENGTH_SHORT)
                .show();
        System.out.println("setMyRingtone()-----铃声");
    }

    /**
     * Same steps as setMyRingtone, but the row is flagged as an alarm and
     * RingtoneManager.TYPE_ALARM is set.
     */
    public void setMyAlarm(String path) {
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);// 这个歌曲是否为铃声.
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);// 这个歌曲是否为提示音.
        values.put(MediaStore.Audio.Media.IS_ALARM, true);// 这个歌曲是否为闹铃声.
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);// 这个歌曲是否为音乐.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
        Uri newUri = getContentResolver().insert(uri, values);
        if (newUri == null) {
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_ALARM, newUri);
        Toast.makeText(getApplicationContext(),
                "设置闹钟铃声成功！", Toast.LENGTH_SHORT)
                .show();
        System.out.println("setMyNOTIFICATION------闹铃音");
    }

    /**
     * Same steps again, flagged as a notification sound and set as
     * RingtoneManager.TYPE_NOTIFICATION.
     */
    public void setMyNotification(String path) {
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);// 这个歌曲是否为铃声.
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);// 这个歌曲是否为提示音.
        values.put(MediaStore.Audio.Media.IS_ALARM, false);// 这个歌曲是否为闹铃声.
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);// 这个歌曲是否为音乐.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
        Uri newUri = getContentResolver().insert(uri, values);
        if (newUri == null) {
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_NOTIFICATION, newUri);
        Toast.makeText(getApplicationContext(),
                "设置通知铃声成功！", Toast.LENGTH_SHORT)
                .show();
        System.out.println("setMyNOTIFICATION-----提示音");
    }


    /**
     * One scanned file plus whether it is currently playing; that flag drives both the row layout
     * and the pause state on onPause and on completion.
     */
    public class MyRingInfo {
        public File file;
        public boolean isPlay;

        public MyRingInfo(File file, boolean isPlay) {
            this.file = file;
            this.isPlay = isPlay;
        }
    }

    private class RingAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private MyItemClickListener myItemClicListener;

        private void setOnMyItemClickListener(MyItemClickListener myItemClicListener) {
            this.myItemClicListener = myItemClicListener;
        }

        public RingAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        /**
         * Two view types let the ListView recycle a playing-row layout only into another playing
         * row and a default layout only into another default row.
         */
        private static final int TYPE_DEFAULT = 0;
        private static final int TYPE_PLAYING = 1;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * A row's type comes from its isPlay flag, so calling notifyDataSetChanged after flipping
         * a flag is what swaps that row to the other layout.
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).isPlay ? TYPE_PLAYING : TYPE_DEFAULT;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public MyRingActivity.MyRingInfo getItem(int position) {
            return list.get(position);
        }

        /**
         * Ids are list indices, so a row's id shifts when an earlier row is deleted.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Overwritten at the start of each getView call and read only within that call.
         */
        private MyRingActivity.MyRingInfo myMusic;

        /**
         * Follows the view-holder pattern: a new row is inflated for its view type and its child
         * views cached in the tag; recycled rows reuse the cached holder.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            myMusic = list.get(position);
            MyRingActivity.MyRingViewHolder holder;
            if (convertView == null) {

                if(getItemViewType(position) == TYPE_PLAYING){
                    convertView = inflater.inflate(R.layout.layout_ring_iten_selected, null);
                }else{
                    convertView = inflater.inflate(R.layout.layout_ring_iten, null);
                }
                holder = new MyRingActivity.MyRingViewHolder();
                holder.ivdialog = (ImageView) convertView.findViewById(R.id.iv_dialog);
                holder.tvsinger = (TextView) convertView.findViewById(R.id.tv_singer);
                holder.tvsong = (TextView) convertView.findViewById(R.id.tv_song_name);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.ivMusic = (ImageView) convertView.findViewById(R.id.iv_music);
                convertView.setTag(holder);
            } else {
                holder = (MyRingActivity.MyRingViewHolder) convertView.getTag();
            }
            // The title is the file name and the second line shows the file's last-modified time;
            // a file modified at 2:05:09 PM on the first day of a year shows a time part of
            // 14:05:09 in yyyy-MM-dd HH:mm:ss form.
            String title = myMusic.file.getName();
            Date date=new Date(myMusic.file.lastModified());
            SimpleDateFormat sFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTime2 =sFormat.format(date);
            holder.tvsong.setText(title);
            holder.tvsinger.setText(nowTime2);
            // Listeners are set again on every bind because a recycled view would otherwise keep
            // the position of the row it last showed.
            holder.ivdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClicListener != null) {
                        myItemClicListener.onBtnClick(position);
                    }
                }
            });
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClicListener != null) {
                        myItemClicListener.onItemClick(position);
                    }
                }
            });
            return convertView;
        }
    }

    class MyRingViewHolder {
        private ImageView ivdialog;
        private TextView tvsinger;
        private TextView tvsong;
        private RelativeLayout rl_item;
        private ImageView ivMusic;
    }

    /**
     * Implemented in initData; the adapter checks for a null listener before calling either
     * method.
     */
    public interface MyItemClickListener {
        public void onItemClick(int position);
        public void onBtnClick(int position);
    }


    /**
     * Shows the loading bar, posts the file to the upload endpoint, and on status 0 posts the
     * returned path with mp3Name to the record endpoint.
     */
    private void subCommit(final String paths,final String mp3Name) {
        loading.showLoading();

        // This stream is opened only to print available() as a size and is closed at once; any
        // exception is printed and the upload still proceeds.
        try {
            FileInputStream file = new FileInputStream(paths);
            System.out.println("文件大小： -----------------------"+file.available());
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file goes as the form field "mFile" with 60-second connect, read and write timeouts;
        // the second request keeps the library's default timeouts.
        OkHttpUtils//
                .post()//
                .url("https://api.ringapp.example/upload/music")//
                .addParams("mFile", UiUtils.getByte(paths))
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        ToastUtils.showToast(MyRingActivity.this, "请求超时，请检查网络");
                        System.out.println("url:https://api.ringapp.example/upload/music"+"request:"+request+"err:"+e.getMessage());
                    }


                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://api.ringapp.example/upload/music"+" response:"+response);

                        // A response that is not valid JSON hides the loading bar and shows a
                        // failure toast.
                        if (JsonParse.isGoodJson(response)) {
                            final PostMp3Info mp3Info = JsonParse.getFromJson(response, PostMp3Info.class);
                            if (mp3Info != null) {
                                // Status 0 means the upload succeeded and mp3Info.path holds the
                                // stored file's path, which the next request sends as "url"; any
                                // other status hides the loading bar and shows a failure toast.
                                if (mp3Info.status == 0) {

                                    // Chained inside the first callback, so this request starts
                                    // only after the upload has returned status 0.
                                    OkHttpUtils//
                                            .post()//
                                            .url("https://api.ringapp.example/listens/upload_record")//
                                            .addParams("title", mp3Name)
                                            .addParams("url",mp3Info.path)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    // A network failure on the record step hides the
                                                    // loading bar and asks the user to check the
                                                    // network.
                                                    loading.hide();
                                                    ToastUtils.showToast(MyRingActivity.this, "请检查网络");
                                                    System.out.println("url:https://api.ringapp.example/listens/upload_record"+"request:"+request+"err:"+e.getMessage());
                                                }
                                                @Override
                                                public void onResponse(String response) {
                                                    loading.hide();
                                                    System.out.println("url:https://api.ringapp.example/listens/upload_record"+" title:"+mp3Name+" url:"+mp3Info.path+"response:"+response);

                                                    // On valid JSON the server's message is shown with
                                                    // the local path appended; otherwise a failure toast
                                                    // is shown.
                                                    if (JsonParse.isGoodJson(response)) {
                                                        MessageInfo mp3Info = JsonParse.getFromJson(response, MessageInfo.class);
                                                        ToastUtils.showToast(MyRingActivity.this, mp3Info.getMessage()+paths);
                                                        if(mp3Info != null && mp3Info.getStatus().equals("0")){
                                                        }
                                                    } else {
                                                        UiUtils.toast("请求数据失败");
                                                        loading.hide();
                                                    }
                                                }
                                            });
                                } else {
                                    loading.hide();
                                    UiUtils.toast("上传失败");
                                }
                            }
                        } else {
                            UiUtils.toast("请求数据失败");
                            loading.hide();
                        }
                    }

                });
    }


}
