package com.ixtavik.yaguplayer;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.ixtavik.yaguplayer.video.IPlayerManager;

import java.util.Map;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;
import tv.danmaku.ijk.media.muduplayer.IjkMediaPlayer;

/**
 * 播放器内核引擎的适配器，由MuduPlayerFactory按类名加载
 */
public class MuduEnginePlayerAdapter implements IPlayerManager {

    private IMediaPlayer mMediaPlayer;

    private int mBufferedPercentage;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Uri uri, Map<String, String> mapHeadData, boolean loopingSync, String name) throws Exception {
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setDataSource(context, uri, mapHeadData);
        mMediaPlayer.setLooping(loopingSync);
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void release() {
        mMediaPlayer.release();
    }

    @Override
    public long getNetSpeed() {
        return mMediaPlayer.getTcpSpeed();
    }

    @Override
    public void setSpeed(float speed) {
        mMediaPlayer.setSpeed(speed);
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void setPTSInterval(int interval) {
        mMediaPlayer.setPTSInterval(interval);
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaPlayer.seekTo(time);
    }

    @Override
    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    // 内核自己循环播放
    @Override
    public boolean canAutoLooping() {
        return true;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public int getVideoSarNum() {
        return mMediaPlayer.getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return mMediaPlayer.getVideoSarDen();
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setBufferedPercentage(int value) {
        mBufferedPercentage = value;
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    @Override
    public boolean isSurfaceSupportLockCanvas() {
        return true;
    }
}
