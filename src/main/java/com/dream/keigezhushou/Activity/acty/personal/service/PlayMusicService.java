/*
 * Plays a list of ring songs through one MediaPlayer held by a bound Android service, with the
 * list loaded once in onCreate from FindSong.getMusicData. Binding returns an InnerBinder whose
 * IMusicPlayer methods forward to the service's private play, pause and next, so they all share
 * the same player, currentMusicIndex and pausePosition. pause stores the playback position so that
 * a later play() restarts the same track there, while play(int) and next reset it to zero. The
 * player lives from onCreate until onDestroy releases it.
 */
package com.dream.keigezhushou.Activity.acty.personal.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dream.keigezhushou.Activity.acty.personal.imp.IMusicPlayer;
import com.dream.keigezhushou.Activity.acty.personal.myring.FindSong;
import com.dream.keigezhushou.Activity.acty.personal.myring.MyRingMusicinfo;

import java.io.IOException;
import java.util.List;

public class PlayMusicService extends Service{
    private MediaPlayer player;
    //控制播放列表的下标
    private int currentMusicIndex;
    //控制播放和暂停的时间
    private int pausePosition;
    /**
     * Read once in onCreate and indexed by currentMusicIndex; with an empty list, play's get call
     * throws IndexOutOfBoundsException.
     */
    private List<MyRingMusicinfo> myRingMusicinfos;
    //播放器是否在工作
    private boolean isPlayerWorking;

    @Override
    public void onCreate() {
        super.onCreate();
        //创建播放器
        player=new MediaPlayer();
        // When a track ends, next() clears pausePosition, advances currentMusicIndex (wrapping to the
        // first entry after the last) and plays that entry from its start.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完成后去播放下一首
                PlayMusicService.this.next();

            }
        });
        myRingMusicinfos=FindSong.getMusicData(PlayMusicService.this);
    }

    @Override
    public void onDestroy() {
        player.release();
        player=null;
        super.onDestroy();
    }

    //处理播放下一首
    private void next() {
        pausePosition=0;
        currentMusicIndex++;
        // Wraps to the first entry: with three songs, index 2 becomes 3, which is not below size
        // 3, so it resets to 0.
        if (currentMusicIndex >= myRingMusicinfos.size()) currentMusicIndex = 0;
        play();
    }

    //处理播放的方法
    private void play() {
        try {
            // reset returns the player to the idle state, which setDataSource requires whatever
            // track was loaded before.
            player.reset();
            String url=myRingMusicinfos.get(currentMusicIndex).getUrl();
            player.setDataSource(url);
            player.prepare();
            // Resumes where pause stopped: a pausePosition of 42000 restarts the track 42000 ms
            // in, and 0 plays it from the start.
            player.seekTo(pausePosition);
            player.start();
            isPlayerWorking=true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //处理播放暂停
    private void pause() {
        player.pause();
//记录暂停的位置
        pausePosition=player.getCurrentPosition();
    }

    private void play(int position) {
        currentMusicIndex= position;
        pausePosition=0;
        play();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new InnerBinder();
    }
    //用来传递数据 传递一个绑定器
private class InnerBinder extends Binder implements IMusicPlayer {

    @Override
    public void play() {
        PlayMusicService.this.play();
    }

    @Override
    public void play(int position) {
        PlayMusicService.this.play(position);
    }

    @Override
    public void pause() {
        PlayMusicService.this.pause();
    }

    @Override
    public void previous() {

    }

    @Override
    public void next() {
        PlayMusicService.this.next();
    }

    @Override
    public void seekTo(int progress) {

    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentMusicIndex() {
        return currentMusicIndex;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isPlayerWorking() {
        return isPlayerWorking;
    }
}

}
