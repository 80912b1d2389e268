/*
 * Base for screens that use the music playback service. allowBindService starts and binds
 * PlayService; when the connection arrives, the service is stored and a private listener is
 * registered on it. That listener forwards progress, completion and change callbacks to the three
 * abstract methods that subclasses implement. onChange is also called once on connection with the
 * service's current position and type, so a subclass sees the current state at once.
 * allowUnbindService removes the listener and unbinds, and subclasses choose when to call the
 * pair.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.L;

/**
 * 音乐播放Activity的基类，绑定服务并设置事件监听
 */
public abstract class BaseMusicActivity extends FragmentActivity {
    private final String TAG = BaseMusicActivity.class.getSimpleName();

    /**
     * Null until onServiceConnected runs, and null again after allowUnbindService or a disconnect,
     * so subclasses must check it before use.
     */
    protected PlayService mPlayService;
    private ServiceConnection mPlayServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.l(TAG, "play--->onServiceDisconnected");
            mPlayService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casting the binder to PlayBinder gives the service object directly, with no
            // messaging layer.
            mPlayService = ((PlayService.PlayBinder) service).getService();
            mPlayService.setOnMusicEventListener(mMusicEventListener);
            onChange(mPlayService.getPlayingPosition(),mPlayService.getType());

        }
    };


    public void allowBindService() {
        // Started as well as bound, so playback outlives the screens that unbind in onPause. The
        // binding goes through the application context, so it is not tied to this activity. Each
        // call must be matched by allowUnbindService; unbinding a connection that is not bound
        // throws IllegalArgumentException.
        getApplicationContext().startService(new Intent(this, PlayService.class));
        getApplicationContext().bindService(new Intent(this,
                PlayService.class), mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public PlayService getMusicServer() {
        return mPlayService;
    }

    public void allowUnbindService() {
        // This guard covers unbinding before the connection callback has arrived, when there is no
        // listener to remove.
        if (mPlayService != null) {
            mPlayService.setOnMusicEventListener(null);
            mPlayService = null;
        }
        // The binding was made through the application context, so it is released through the same
        // context with the same connection object.
        getApplicationContext().unbindService(mPlayServiceConnection);
    }

    private PlayService.OnMusicEventListener mMusicEventListener = new PlayService.OnMusicEventListener() {
        @Override
        public void onPublish(int progress) {
            BaseMusicActivity.this.onPublish(progress);
        }

        @Override
        public void onCompletioned(int position,boolean type) {
            BaseMusicActivity.this.onCompletioned(position,type);
        }

        @Override
        public void onChange(int position,boolean type) {
            BaseMusicActivity.this.onChange(position,type);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public abstract void onPublish(int progress);

    public abstract void onCompletioned(int position,boolean type);

    public abstract void onChange(int position, boolean type);

}
