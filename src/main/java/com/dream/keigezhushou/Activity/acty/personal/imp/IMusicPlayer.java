package com.dream.keigezhushou.Activity.acty.personal.imp;

/**
 * Playback control over an indexed song list. seekTo takes a position in milliseconds.
 */
public interface IMusicPlayer {
    //播放
    void play(int i);

    //播放
    void play();

    //暂停播放
    void pause();

    //播放下一首
    void next();

    //播放上一首
    void previous();

    //获取Player  是否存在
    boolean isPlayerWorking();

    boolean isPlaying();    //获取播放状态

    int getCurrentMusicIndex(); //获取歌曲角标

    int getDuration();  //获取歌曲时长

    int getCurrentPosition();   //获取当前歌曲的进度

    void seekTo(int msec);  //定位歌曲进度

}
