package com.ixtavik.yaguplayer.live;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixtavik.yaguplayer.live.widget.entity.LivePlayerStatistics;

/**
 * Low-level live player. Each setter below registers one callback for one kind of event.
 */
public interface ILivePlayer {

    /**
     * Interface definition of a callback to be invoked when playback of
     * a media source has completed.
     */
    interface OnCompleteListener {
        void onCompletion(ILivePlayer player);
    }

    void setCompleteListener(OnCompleteListener l);

    /**
     * Interface definition for a callback to be invoked when the media
     * source is ready for playback.
     */
    interface OnPreparedListener {
        void onPrepared(ILivePlayer player);
    }

    void setPrepareListener(OnPreparedListener l);

    /**
     * Callback invoked when the video size is known or
     * updated.
     */
    interface OnVideoSizeChangedListener {
        /**
         * sarNum/sarDen is the sample aspect ratio as a fraction. For example, 4 and 3 mean each
         * pixel is drawn 4/3 as wide as it is tall, so a 720x576 frame displays as 960x576.
         */
        void onVideoSizeChanged(ILivePlayer player, int width, int height,
                int sarNum, int sarDen);
    }

    void setVideoSizeChangedListener(OnVideoSizeChangedListener l);

    /**
     * Interface definition of a callback to be invoked when there has
     * been an error during an asynchronous operation.
     */
    public interface OnErrorListener {
        boolean onError(ILivePlayer player, int code, int arg, Bundle what);
    }

    void setErrorListener(OnErrorListener l);

    /**
     * Groups connection, loading, playing, volume, statistics and snapshot events in one object,
     * instead of one listener per event.
     */
    public interface LiveListener{
        void onError(ILivePlayer player, int code, String msg, Bundle data);
        void onWaring(ILivePlayer player, int code, String msg, Bundle data);
        void onVideoSizeChange(ILivePlayer player,int width,int height);
        void onConnected(ILivePlayer player, Bundle data);
        void onVideoPlaying(ILivePlayer player, boolean isFirst, Bundle data);
        void onAudioPlaying(ILivePlayer player, boolean isFirst, Bundle data);
        void onVideoLoading(ILivePlayer player, Bundle data);
        void onAudioLoading(ILivePlayer player, Bundle data);
        void onLiveComplete(ILivePlayer player, boolean isSuccessFinish, Bundle data);
        void onPlayoutVolumeUpdate(ILivePlayer player, int volume);
        void onStatisticsUpdate(ILivePlayer player, LivePlayerStatistics data);
        void onSnapShotComplete(ILivePlayer player, Bitmap bitmap);
    }

    public interface OnInfoListener {
        boolean onInfo(ILivePlayer player, int code, int msg, Bundle extra);
    }

    void setInfoListener(OnInfoListener l);

     public interface OnSnapShotListener {
          /**
           * Receives the captured frame as a Bitmap.
           */
          void onSnapShot(Bitmap bmp);
      }

    void setSnapShotListener(OnSnapShotListener l);

}
