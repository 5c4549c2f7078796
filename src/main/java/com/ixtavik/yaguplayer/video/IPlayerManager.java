/*
 * Contract each engine adapter implements around an IMediaPlayer; MuduPlayerFactory creates
 * instances by reflection so callers depend only on this interface.
 */
package com.ixtavik.yaguplayer.video;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

public interface IPlayerManager {

    IMediaPlayer getMediaPlayer();

    /**
     * Declared to throw Exception, so callers must handle setup failure before using the other
     * methods.
     */
    void initVideoPlayer(Context context, Uri uri, Map<String, String> mapHeadData, boolean loopingSync, String name) throws Exception;

    void setDisplay(SurfaceHolder holder);

    void release();

    long getNetSpeed();

    void setSpeed(float speed);

    void start();

    void pause();

    void setPTSInterval(int interval);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time);

    void setLooping(boolean looping);

    boolean canAutoLooping();

    long getCurrentPosition();

    long getDuration();

    int getVideoSarNum();

    int getVideoSarDen();

    int getAudioSessionId();

    /**
     * The buffered percentage is pushed in by the caller, and getBufferedPercentage reports it
     * back.
     */
    void setBufferedPercentage(int value);

    int getBufferedPercentage();

    boolean isSurfaceSupportLockCanvas();
}
