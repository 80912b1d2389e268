/*
 * Plays the app's two song queues, local files and network songs, in one MediaPlayer and mirrors
 * the current song and state into an ongoing notification. Callers bind through PlayBinder,
 * register an OnMusicEventListener, then call play, pause, resume, next or pre. The type flag
 * picks which queue in MusicUtils is indexed, and mPlayingPosition is the shared cursor into it.
 * Playback starts asynchronously, with plays preparing and mPreparedListener starting. A
 * background runnable reports progress, notification buttons come back as broadcasts, and phone
 * call states pause and resume playback.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.ImageTools;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.L;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicIconLoader;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.SpUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.CloudMusicUrl;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.db.MusicPlayDao;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 播放音乐的服务
 *
 */


public class PlayService extends Service implements MediaPlayer.OnCompletionListener {

	private static final String TAG = PlayService.class.getSimpleName();
	private MediaPlayer mPlayer;
	/**
	 * Index into whichever queue type selects; it is saved under "playing_position" after each
	 * play or shift and restored in onCreate.
	 */
	private int mPlayingPosition; // 当前正在播放的歌曲的位置
	private OnMusicEventListener mListener;
	/**
	 * true selects MusicUtils.sMusicHttp and false selects MusicUtils.sMusicList; every index
	 * check and lookup depends on it.
	 */
	private boolean type;//是不是网络音乐
	private NotificationManager notificationManager;//通知管理器对象
	/**
	 *  是否因来电而暂停
	 */
	private boolean isCall = false;
	private Notification notification;//通知
	private RemoteViews remoteViews;//通知里的自定义布局
	private MusicPlayDao musicPlayDao;
	private TelephonyManager systemService;//电话状态管理对象
	private MyListener myListener;//电话监听
	private ScreenActionReceiver screen;//监听屏幕
	private MyBroadCastReceiver receiver;
	/**
	 * Incremented on every play call so that a slow URL lookup can tell whether a newer play has
	 * started since.
	 */
	private int mPlayRequest;
	private boolean uploaded;

	/**
	 * 电源锁, 保证歌曲播放时服务不会停止
	 */
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * 播放进度实时更新线程池
	 */
	private ExecutorService mProgressUpdatedListener = Executors.newSingleThreadExecutor();

	/**
	 * 定时发布播放进度
	 */
	private Runnable mPublishProgressRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs until interrupted on the single executor thread, so onPublish is called off the
			// main thread.
			while (!Thread.currentThread().isInterrupted()) {
				// 如果正在播放
				synchronized (PlayService.this) {
					// Holding the service lock here means release cannot null or release mPlayer
					// while the position is being read.
					if (mPlayer != null && mPlayer.isPlaying()) {
						if (mListener != null) {
							mListener.onPublish(mPlayer.getCurrentPosition());
						}
					}
				}
				try {
					// A 200 ms pause gives about five progress updates a second.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// shutdownNow in release interrupts this sleep, and returning ends the thread.
					return;
				}
			}
		}
	};

	/**
	 * Each bind gets a new binder, but every binder returns this same service instance.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return new PlayBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		MusicUtils.initMusicList(20 * 1000, 0);//将音频初始化
		// 读取上次播放的位置
		mPlayingPosition = (int) SpUtils.get(this, "playing_position", 0);
		musicPlayDao = new MusicPlayDao(MyApplication.getInstance().context);
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(this);
		if (MusicUtils.sMusicList.size() > 0 && getPlayingPosition() < 0) {//当播放表大于0，并且正在播放的音乐下标小于0，重新等于一个标识符
			mPlayingPosition = 0;
		}
		// Starts the progress loop once for the service's lifetime; it only publishes while the
		// player is playing.
		mProgressUpdatedListener.execute(mPublishProgressRunnable);
		//通知栏
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		remoteViews = new RemoteViews(getPackageName(), R.layout.play_notification);
		notification = new Notification(R.mipmap.icon, "歌曲正在播放", System.currentTimeMillis());
		notification.contentIntent = contentIntent;//通知点击事件
		notification.contentView = remoteViews;//通知显示内容
		notification.flags = Notification.FLAG_ONGOING_EVENT;// 常驻通知
		// The broadcast action is the class's simple name, matched by the filter registered below
		// for MyBroadCastReceiver.
		Intent intent = new Intent(PlayService.class.getSimpleName());//定义一个意图，为了设置广播动作
		intent.putExtra("BUTTON_NOTI", 1);//设置自定义欧按钮左边参数
		// The same Intent is reused with BUTTON_NOTI overwritten each time. The distinct request
		// codes 1 to 4 keep the four PendingIntents separate, because intents that differ only in
		// extras count as equal, so a shared code with FLAG_UPDATE_CURRENT would give every button
		// the last value.
		PendingIntent btn_pre = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);//按钮点击事件
		/*
		setOnClickPendingIntent(int viewId, PendingIntent pendingIntent)为控件viewId设置单击监听
		参数说明：
			viewId - 控件id
			pendingIntent - 由PendingIntent#getActivity, PendingIntent#getBroadcast, or PendingIntent#getService生成
		*/
		remoteViews.setOnClickPendingIntent(R.id.music_play_pre, btn_pre);
		intent.putExtra("BUTTON_NOTI", 2);
		PendingIntent btn_pasue = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.music_play_pause, btn_pasue);
		intent.putExtra("BUTTON_NOTI", 3);
		PendingIntent btn_next = PendingIntent
				.getBroadcast(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.music_play_next, btn_next);
		intent.putExtra("BUTTON_NOTI", 4);
		PendingIntent exit = PendingIntent.getBroadcast(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.music_play_notifi_exit, exit);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Posts the notification once with the restored position before any playback starts.
		setRemoteViews();
		//注册广播
		IntentFilter filter = new IntentFilter(PlayService.class.getSimpleName());
		receiver = new MyBroadCastReceiver();
		registerReceiver(receiver, filter);
		//监听屏幕是否锁屏，熄屏
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(Intent.ACTION_SCREEN_OFF);
		filter1.addAction(Intent.ACTION_SCREEN_ON);
		screen = new ScreenActionReceiver();
		registerReceiver(screen,filter1);
		systemService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);//获取电话状态管理对象
		myListener = new MyListener();//电话状态监听器
		// Call state changes reach MyListener, which pauses for a call and resumes afterwards.
		systemService.listen(myListener, PhoneStateListener.LISTEN_CALL_STATE);//监听电话状态
	}
    //把当前歌曲信息和播放状态更新到通知栏
	public void setRemoteViews() {
		//音乐相应资料到通知栏
		L.l(TAG, "进入——》setRemoteViews()");
		// The text and cover are filled only when the position is inside the selected queue, so an
		// empty or shrunk queue leaves the previous text. The play or pause icon is set in every
		// case.
		if (type) {//网络音乐
			//判断音乐编号是否大于等于0，并且播放集合内大小大于零，并且 播放集合的大小　大于 音乐下标
			if (getPlayingPosition() >= 0 && MusicUtils.sMusicHttp.size() > 0 && MusicUtils.sMusicHttp.size() > getPlayingPosition()) {
				System.out.println("setRemoteViews:sMusicHttp");
				remoteViews.setTextViewText(R.id.music_name, MusicUtils.sMusicHttp.get(getPlayingPosition()).getTitle());
				remoteViews.setTextViewText(R.id.music_author, MusicUtils.sMusicHttp.get(getPlayingPosition()).getName());
				// Network songs give getName as the second line and getCover as the image; local
				// songs give getArtist and getImage. A null bitmap falls back to the app icon.
				Bitmap load = MusicIconLoader.getInstance().load(MusicUtils.sMusicHttp.get(getPlayingPosition()).getCover());
				remoteViews.setImageViewBitmap(R.id.music_icon,
						//判断获取音乐的封面是否为null，（null默认加载一个icon）
						load == null ? ImageTools.scaleBitmap(R.mipmap.icon) : ImageTools.scaleBitmap(load));
			}
			// While prepareAsync is still running the player is not playing, so plays shows the
			// play icon and start later switches it to pause.
			if (!isPlaying()) {
				remoteViews.setImageViewResource(R.id.music_play_pause, R.mipmap.a_01_play);
			} else {
				remoteViews.setImageViewResource(R.id.music_play_pause, R.mipmap.danmupause);
			}
		} else {//播放的本地音乐
			if (getPlayingPosition() >= 0 && MusicUtils.sMusicList.size() > 0 && MusicUtils.sMusicList.size() > getPlayingPosition()) {
				System.out.println("setRemoteViews:sMusicList");
				remoteViews.setTextViewText(R.id.music_name, MusicUtils.sMusicList.get(getPlayingPosition()).getTitle());
				remoteViews.setTextViewText(R.id.music_author, MusicUtils.sMusicList.get(getPlayingPosition()).getArtist());
				Bitmap load = MusicIconLoader.getInstance().load(MusicUtils.sMusicList.get(getPlayingPosition()).getImage());
				remoteViews.setImageViewBitmap(R.id.music_icon,
						load == null ? ImageTools.scaleBitmap(R.mipmap.icon)
								: ImageTools.scaleBitmap(load));
			}

			if (!isPlaying()) {
				remoteViews.setImageViewResource(R.id.music_play_pause, R.mipmap.a_01_play);
			} else {
				remoteViews.setImageViewResource(R.id.music_play_pause, R.mipmap.danmupause);
			}
		}


		// Id 5 is shared with startForeground and with the exit button's cancel, so each call
		// replaces the same notification.
		notificationManager.notify(5, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if it kills it.
		startForeground(5, this.notification); // 让Music为前台服务, 避免歌曲播放时Service被回收
		return START_STICKY;
	}

	/**
	 * Only one listener is held; a new call replaces the previous one.
	 */
	public void setOnMusicEventListener(OnMusicEventListener listener) {
		this.mListener = listener;
	}

	/**
	 * Returns the clamped position that was chosen, or -1 when the selected queue is empty. For
	 * network songs whose URL needs a lookup, playback begins only when the HTTP response arrives.
	 */
	public int play(int position, boolean type) {
		L.l(TAG, "play(int position)方法");
		this.type = type;
		// The captured value is compared in onResponse; a response for an older request is
		// dropped.
		final int request = ++mPlayRequest;
		if (this.type) {
			if (MusicUtils.sMusicHttp.size() <= 0) {
				return -1;
			}
			// Clamped rather than rejected: position 7 in a queue of 5 becomes 4, and -2 becomes
			// 0.
			if (position < 0) {
				position = 0;
			} else if (position >= MusicUtils.sMusicHttp.size()) {
				position = MusicUtils.sMusicHttp.size() - 1;
			}
			mPlayingPosition = position;


			// A URL containing "?" is fetched first, and its JSON gives the real stream address in
			// data[0].url. Other URLs are played directly.
			if (MusicUtils.sMusicHttp.get(mPlayingPosition).getMc_url().contains("?")){
				System.out.println("歌曲播放地址走百度云"+MusicUtils.sMusicHttp.get(mPlayingPosition).getId());
				OkHttpUtils.get().url(MusicUtils.sMusicHttp.get(mPlayingPosition).getMc_url())
						.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						System.out.println("请检查网络:"+request+"  "+e.getMessage());
						UiUtils.toast("请检查网络");
					}
					@Override
					public void onResponse(String response) {
						System.out.println("url:"+MusicUtils.sMusicHttp.get(mPlayingPosition).getMc_url()+"  response:"+response);
						// If play was called again before this response arrived, this stale song
						// must not replace the newer one.
						if (request != mPlayRequest) {
							return;
						}
						if (JsonParse.isGoodJson(response)){
							CloudMusicUrl fromJson = JsonParse.getFromJson(response, CloudMusicUrl.class);
							List<CloudMusicUrl.DataBean> data = fromJson.data;
							if (data!=null&&data.size()>0) {
								if (data.get(0).url!=null) {
									plays(data.get(0).url);
								}else {
									UiUtils.toast("播放歌曲出错");
								}
							}else {
								UiUtils.toast("播放歌曲出错");
							}
						}
					}
				});
			}else {
				System.out.println("歌曲播放地址走服务器"+MusicUtils.sMusicHttp.get(mPlayingPosition).getId());
				plays(MusicUtils.sMusicHttp.get(mPlayingPosition).getMc_url());
			}
			// Saved right away, even though the lookup above may still be pending or may fail.
			SpUtils.put("playing_position", mPlayingPosition);
		} else {
			if (MusicUtils.sMusicList.size() <= 0) {
				return -1;
			}
			if (position < 0) {
				position = 0;
			} else if (position >= MusicUtils.sMusicList.size()) {
				position = MusicUtils.sMusicList.size() - 1;
			}
			mPlayingPosition = position;
			plays(MusicUtils.sMusicList.get(mPlayingPosition).getUri());
			SpUtils.put("playing_position", mPlayingPosition);
			// Local plays are written to the history here, while network plays are written in
			// plays.
			musicPlayDao.add(MusicUtils.sMusicList.get(mPlayingPosition).getId() + "",
					MusicUtils.sMusicList.get(mPlayingPosition).getTitle()
					, MusicUtils.sMusicList.get(mPlayingPosition).getImage()
					, MusicUtils.sMusicList.get(mPlayingPosition).getArtist()
					, MusicUtils.sMusicList.get(mPlayingPosition).getUri(), "",
					MusicUtils.sMusicList.get(mPlayingPosition).getAlbum());
		}
		return mPlayingPosition;
	}

	/**
	 * A row at position was taken out of the queue of that type (the queue popup's ×): the playing
	 * song keeps its place; when it was the playing row, the row that takes its place plays (the
	 * first when it was the last), or playing stops when the queue is empty.
	 */
	public void removed(int position, boolean type) {
		// Remove row 1 while row 3 plays: the cursor becomes 2. If the playing row 3 is removed
		// and 3 rows remain, 3 is not less than 3, so row 0 plays.
		if (type == this.type && position < mPlayingPosition) {
			mPlayingPosition--;
			SpUtils.put("playing_position", mPlayingPosition);
		} else if (type == this.type && position == mPlayingPosition) {
			// The size is read after the removal, so it is the size of the shrunk queue.
			int size = (type ? MusicUtils.sMusicHttp : MusicUtils.sMusicList).size();
			if (size > 0) {
				// play reports the change to the listener through plays, so this returns before
				// the onChange below.
				play(position < size ? position : 0, type);
				return;
			}
			stop();
		}
		if (mListener != null) {
			mListener.onChange(mPlayingPosition, this.type);
		}
	}

	/**
	 * Resets the player, sets the source and prepares it asynchronously; mPreparedListener then
	 * calls start. A bad path shows a toast and leaves the player reset.
	 */
	public void plays(String musicPath) {
		//type true是网络歌曲
		if (getType()) {//网络歌曲记入播放记录
			musicPlayDao.add(MusicUtils.sMusicHttp.get(getPlayingPosition()));
		}
		try {
			// reset returns the player to its idle state, which setDataSource requires whether it
			// was playing, paused or stopped.
			mPlayer.reset();
			mPlayer.setDataSource(musicPath);
			System.out.println("path:" + musicPath);
			mPlayer.prepareAsync();
			mPlayer.setOnPreparedListener(mPreparedListener);
			setRemoteViews();
			//onChange播放以及切换歌曲都需要设置setRemoteViews
			if (mListener != null) {
				mListener.onChange(getPlayingPosition(), type);
			}
		} catch (IOException e) {
			e.printStackTrace();
			UiUtils.toast("播放歌曲出错");
		}
	}

	/**
	 * Returns the position only when something was paused or stopped; returns -1 when already
	 * playing or after release.
	 */
	public int resume() {
		if (mPlayer != null && !isPlaying()) {
			mPlayer.start();
			setRemoteViews();
			return mPlayingPosition;
		}
		return -1;
	}

	/**
	 * Returns -1 when the selected queue is empty or nothing is playing.
	 */
	public int pause() {
		if ((type ? MusicUtils.sMusicHttp : MusicUtils.sMusicList).size() == 0) {
			//播放列表为空
		} else if (isPlaying()) {
			mPlayer.pause();
			setRemoteViews();
			return mPlayingPosition;
		}
		return -1;
	}

	/**
	 * 下一首
	 * @return position
	 */
	public int next() {
		// Wraps from the last row to 0. On an empty queue, size minus 1 is -1, so play(0) runs and
		// returns -1.
		if (this.type) {
			if (mPlayingPosition >= MusicUtils.sMusicHttp.size() - 1) {//列表循环
				return play(0, true);
			} else {
				return play(mPlayingPosition + 1, true);
			}
		} else {
			if (mPlayingPosition >= MusicUtils.sMusicList.size() - 1) {//列表循环
				return play(0, false);
			} else {
				return play(mPlayingPosition + 1, false);
			}
		}
	}

	/**
	 * 上一首
	 * @return position
	 */
	public int pre() {
		// Wraps from row 0 to the last row. On an empty queue this calls play(-1), which returns
		// -1.
		if (this.type) {
			if (mPlayingPosition <= 0) {//列表循环
				return play(MusicUtils.sMusicHttp.size() - 1, true);
			} else {
				return play(mPlayingPosition - 1, true);
			}
		} else {
			if (mPlayingPosition <= 0) {//列表循环
				return play(MusicUtils.sMusicList.size() - 1, false);
			} else {
				return play(mPlayingPosition - 1, false);
			}
		}
	}

	/**
	 * 正在播放
	 */
	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	public int getPlayingPosition() {
		return mPlayingPosition;
	}

	/**
	 * @return 是否是网络音乐
	 */
	public boolean getType() {
		return type;
	}

	/**
	 * 获取歌曲播放的总时间
	 */
	public int getDuration() {
		// Reports 0 while paused, not the song's real length.
		return !isPlaying() ? 0 : mPlayer.getDuration();
	}

	/**
	 * 快进歌曲
	 */
	public void seek(int msec) {
		// Seeks are ignored unless playing, so a paused song cannot be repositioned.
		if (isPlaying()) {
			mPlayer.seekTo(msec);
		}
	}

	/**
	 * Reached only from onPrepared, once the data source is ready.
	 */
	private void start() {
		mPlayer.start();
		if (mListener != null) {
			mListener.onChange(getPlayingPosition(), type);
		}
		setRemoteViews();
	}

	/**
	 * 歌曲播放完成时调用
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Nothing advances here; the listener decides what plays next after a song ends.
		if (mListener != null) {
			mListener.onCompletioned(getPlayingPosition(), getType());
		}
	}

	/**
	 * 使播放停止
	 */
	public void stop() {
		// A paused player is left as it is, not stopped.
		if (isPlaying()) {
			mPlayer.stop();
		}
	}

	/**
	 * onPublish receives mPlayer.getCurrentPosition(), a playback position in milliseconds.
	 */
	public interface OnMusicEventListener {
		/**
		 * 播放进度发布
		 */
		public void onPublish(int percent);

		/**
		 * 播放状态改变回调
		 */
		public void onChange(int position, boolean type);

		/**
		 * 播放完成时间
		 */
		public void onCompletioned(int position, boolean type);
	}

	/**
	 * 绑定服务时返回, 用于获取服务实例
	 */
	public class PlayBinder extends Binder {
		/**
		 * Works only for a bind from the same process, since it returns the object directly.
		 */
		public PlayService getService() {
			return PlayService.this;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		L.l("play service", "unbind");
		// Returning true makes the system call onRebind on the next bind.
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		// Brings a newly bound client up to date with the current song and queue type.
		if (mListener != null) {
			mListener.onChange(mPlayingPosition, type);
		}
	}

	@Override
	public void onDestroy() {
		L.l(TAG, "PlayService.java的onDestroy()方法调用");
		// release unregisters the receivers and frees the player before the foreground
		// notification is removed.
		release();
		stopForeground(true); // 停止前台服务--参数：表示是否移除之前的通知
		systemService.listen(myListener,PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	private void release() {
		if (!mProgressUpdatedListener.isShutdown()) {
			// Interrupts the progress thread, which exits from its sleep.
			mProgressUpdatedListener.shutdownNow();
		}
		mProgressUpdatedListener = null;
		releaseWakeLock();
		// Same lock as the progress loop, so the loop sees either a live player or null.
		synchronized (this) {
			if (mPlayer != null) {
				mPlayer.release();
			}
			mPlayer = null;
		}
		// Both receivers were registered in onCreate, and this runs once from onDestroy.
		unregisterReceiver(screen);
		unregisterReceiver(receiver);
	}

	/**
	 * 申请电源锁
	 */
	private void acquireWakeLock() {
		L.l(TAG, "正在申请电源锁");
		// Asks for a partial wake lock only when none is held, so the CPU keeps running with the
		// screen off.
		if (mWakeLock == null) {
			PowerManager pManager = ((PowerManager) getSystemService(POWER_SERVICE));
			mWakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK |
					PowerManager.ON_AFTER_RELEASE, "");
			if (mWakeLock != null) {
				mWakeLock.acquire();
				L.l(TAG, "电源锁申请成功");
			}
		}
	}

	/**
	 * 释放电源锁
	 */
	private void releaseWakeLock() {
		L.l(TAG, "正在释放电源锁");
		// Repeated calls do nothing once the lock is cleared.
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
			L.l(TAG, "电源锁释放成功");
		}
	}

	private class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Codes 1 to 4 come from the notification buttons; any other value does nothing.
			if (intent.getAction().equals(PlayService.class.getSimpleName())) {
				L.l(TAG, "MyBroadCastReceiver类——》onReceive（）");
				L.l(TAG, "button_noti-->" + intent.getIntExtra("BUTTON_NOTI", 0));
				switch (intent.getIntExtra("BUTTON_NOTI", 0)) {
					case 1:
						pre();//上一首
						break;
					case 2:
						if (isPlaying()) {
							pause();
						} else {
							resume();
						}
						break;
					case 3:
						next();//下一首
						break;
					// Exit pauses and removes the notification, but the service keeps running.
					case 4:
						if (isPlaying()) {
							pause();
						}
						notificationManager.cancel(5);
						break;
				}
			}
			// Every broadcast received, handled or not, pushes the current state to the listener.
			if (mListener != null) {
				mListener.onChange(getPlayingPosition(), type);
			}
		}
	}
	private SensorManager mSensorManager;
	public class ScreenActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				System.out.println("即亮屏了");

			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				System.out.println("灭屏了");
				// Turning the screen off drops any wake lock held.
				releaseWakeLock();
			}
		}
	};
	private class MyListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// The catch covers calls after release, when mPlayer is null.
			try {
				switch (state) {
					// 0, 1 and 2 are TelephonyManager's idle, ringing and off-hook call states.
					case 0:
						System.out.println("空闲状态");
						// Resumes only if playback was paused for a call, and only once.
						if (isCall) {
							isCall = false;
							mPlayer.start();
						}
						break;
					case 1:
						System.out.println("响铃");
						// Going from ringing to off-hook keeps isCall true, because the second
						// state finds nothing playing.
						if (isPlaying()) {
							isCall = true;
							mPlayer.pause();
						}
						break;
					case 2:
						System.out.println("通话状态");
						if (isPlaying()) {
							isCall = true;
							mPlayer.pause();
						}
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {

			// The prepared source starts playing, then the listener and notification are updated.
			start();
		}
	};
	/**
	 * 添加收听记录
	 */
	private void addRecords(final String music_id) {
		// The user is read only to supply the id for the request below.
		final UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(MyApplication.getInstance().getApplicationContext());
		boolean isLogin = PrefUtils.getBoolean(MyApplication.getInstance().getApplicationContext(), "isLogin", false);
		// Logged-out users send nothing. Network errors are ignored, and a response whose status
		// is "0" is only logged.
		if (isLogin) {
			try {
				OkHttpUtils.post().url("https://api.musicapp.example/listens/addRecords").addParams("userId", userBean.getId())
						.addParams("music_id", music_id)
						.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						System.out.println("PlayService:userId" + userBean.getId() + "music_id" + music_id + "response" + response);
						if (response != null) {
							if (JsonParse.isGoodJson(response)) {
								Gson gson = new Gson();
								MessageInfo messageInfo = gson.fromJson(response, MessageInfo.class);
								if (messageInfo != null) {
									if (messageInfo.getStatus().equals("0")) {
										System.out.println("添加成功");
									}
								}
							}
						}
					}
				});

			} catch (Exception e) {
			}
		}
	}
}
