package tv.danmaku.ijk.media.muduplayer;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the player interface of the engine library (the maker's own build of
 * ijkplayer, a native player core that is not served anywhere): only the members that
 * the library's adapters and their callers use.
 */
public interface IMediaPlayer {

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    String getDataSource();

    void prepareAsync();

    void setDisplay(SurfaceHolder sh);

    void start();

    void pause();

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    int getAudioSessionId();

    void setLooping(boolean looping);

    boolean isLooping();

    void setSpeed(float speed);

    void setPTSInterval(int interval);

    long getTcpSpeed();

    void release();
}
