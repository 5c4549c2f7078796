package com.ixtavik.yaguplayer.example;

import android.net.Uri;

import com.ixtavik.yaguplayer.utils.MuduCommonUtil;
import com.ixtavik.yaguplayer.video.IPlayerManager;
import com.ixtavik.yaguplayer.video.MuduEngineType;
import com.ixtavik.yaguplayer.video.MuduPlayer;
import com.ixtavik.yaguplayer.video.MuduPlayerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * README's example: a caller's app, hosted by Robolectric, plays a video through the library.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExample {

    @Test
    public void play() throws Exception {
        MuduPlayerFactory.setPlayEngine(MuduEngineType.ENGINE_V2);
        IPlayerManager manager = MuduPlayerFactory.getPlayManager();
        System.out.println("yaguplayer " + MuduPlayer.getVersion() + ", engine " + manager.getClass().getSimpleName());

        manager.initVideoPlayer(RuntimeEnvironment.getApplication(), Uri.parse("https://example.com/video/movie.mp4"),
                Collections.singletonMap("Referer", "https://example.com/"), true, "example");
        System.out.println("init: " + manager.getMediaPlayer().getDataSource() + ", looping " + manager.getMediaPlayer().isLooping());
        manager.start();
        System.out.println("start: playing " + manager.isPlaying() + ", net speed " + MuduCommonUtil.getTextSpeed(manager.getNetSpeed()));
        manager.seekTo(30000);
        System.out.println("seek: position " + manager.getCurrentPosition() + " of " + manager.getDuration() + " ms, video "
                + manager.getVideoWidth() + "x" + manager.getVideoHeight());
        manager.pause();
        System.out.println("pause: playing " + manager.isPlaying() + ", position " + manager.getCurrentPosition());
        manager.release();
        System.out.println("release: playing " + manager.isPlaying());
    }
}
