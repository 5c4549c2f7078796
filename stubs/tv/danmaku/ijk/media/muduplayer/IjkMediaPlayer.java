package tv.danmaku.ijk.media.muduplayer;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Plain stand-in for the engine's native player core (the maker's own build of ijkplayer),
 * which can't be had here. It decodes and draws nothing: it keeps what it is told and
 * answers from that; what only decoding could tell (duration, video size, net speed) it
 * answers as a core that has decoded nothing.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private String mDataSource;
    private Map<String, String> mHeaders;
    private SurfaceHolder mSurfaceHolder;
    private boolean mLooping;
    private float mSpeed = 1.0f;
    private int mPTSInterval;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mPosition;

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mDataSource = uri.toString();
        mHeaders = headers;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        mPrepared = mDataSource != null;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
    }

    @Override
    public void start() {
        mPlaying = mPrepared;
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    @Override
    public void seekTo(long msec) {
        mPosition = msec;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public long getCurrentPosition() {
        return mPosition;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    @Override
    public void setPTSInterval(int interval) {
        mPTSInterval = interval;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void release() {
        mDataSource = null;
        mHeaders = null;
        mSurfaceHolder = null;
        mPrepared = false;
        mPlaying = false;
        mPosition = 0;
    }
}
