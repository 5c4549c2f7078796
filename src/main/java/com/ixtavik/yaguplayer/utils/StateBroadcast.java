/*
 * Sends app-wide broadcasts of the player state (paused, playing or stopped), each carrying the
 * data source and a live or on-demand label. While the state is playing, a runnable on a private
 * handler thread sends the playing state again every 10 seconds. Any other state, or release,
 * cancels that repeat. A repeat of the same state within 50 ms is dropped. Set the data source and
 * live flag before broadcasting, and make release the final call, since it clears the handler.
 */
package com.ixtavik.yaguplayer.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class StateBroadcast {

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private String mDataSource;

    /**
     * Delay in milliseconds between repeated playing broadcasts while playback continues.
     */
    public final static int PLAYING_TIME_INTERVAL = 10000;

    public final static int PLAYER_PAUSE = -1111;
    public final static int PLAYER_PLAYING = -2222;
    public final static int PLAYER_STOP = -3333;

    private final static String PLAY_STATE_ACTION = "play_state_action";
    private final static String PLAY_STATE = "play_state";
    private final static String PLAY_URL = "play_url";
    private final static String PLAY_LABEL = "play_label";

    /**
     * Starts at -1, so the first call is never treated as a near-duplicate.
     */
    private long lastStateTime = -1;
    private int lastPlayState = PLAYER_STOP;

    private boolean isLive = false;

    private boolean mNeedBroadcast = true;

    public StateBroadcast(Context context) {
        mContext = context;

        // The delayed playing broadcasts run on this dedicated thread; release quits its looper.
        HandlerThread handleThread = new HandlerThread("StateBroadcastWork");
        handleThread.start();
        handler = new Handler(handleThread.getLooper());
    }

    public void setDataSource(String src) {
        mDataSource = src;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    private Handler handler;
    /**
     * Re-enters playStateBroadcast with the playing state, which posts this runnable again,
     * forming a 10 s repeat until a non-playing state or release.
     */
    private final Runnable mPlayingRunnable = new Runnable() {
        @Override
        public void run() {
            playStateBroadcast(PLAYER_PLAYING);
        }
    };

    private String LABEL_LIVE = "live_watch_time";
    private String LABEL_VIDEO = "vod_watch_time";
    /**
     * @param playState player state
     */
    public void playStateBroadcast(int playState) {
        if(!mNeedBroadcast)
            return;

        Log.d(TAG, "playState = " + playState);

        boolean samePlayState = (lastPlayState == playState);
        long stateTime = System.currentTimeMillis();
        // Example: playing at t=1000 and playing again at t=1030 is ignored, while a pause at
        // t=1030 goes through; the 10 s repeat is far past the 50 ms window.
        if(samePlayState && ((stateTime - lastStateTime) < 50)) {
            Log.d(TAG, "两次事件时间接近,视为无效");
            return;
        }

        lastPlayState = playState;
        lastStateTime = stateTime;

        String label = LABEL_VIDEO;
        if (isLive) label = LABEL_LIVE;

        Intent intent = new Intent(PLAY_STATE_ACTION);
        intent.putExtra(PLAY_STATE, playState);
        intent.putExtra(PLAY_URL, mDataSource);
        intent.putExtra(PLAY_LABEL, label);

        // Removing before posting keeps at most one pending repeat, so another playing call
        // restarts the 10 s countdown instead of stacking.
        if(playState == PLAYER_PLAYING) {
            handler.removeCallbacks(mPlayingRunnable);
            handler.postDelayed(mPlayingRunnable, PLAYING_TIME_INTERVAL);
        } else {
            handler.removeCallbacks(mPlayingRunnable);
        }

        mContext.sendBroadcast(intent);
    }

    public void release() {
        // Drops pending repeats before quitting the looper; the handler then becomes null, so no
        // broadcast may follow.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handler = null;
    }

}
