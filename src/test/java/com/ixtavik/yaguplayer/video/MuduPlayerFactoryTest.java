package com.ixtavik.yaguplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.ixtavik.yaguplayer.MuduEnginePlayerAdapter;
import com.ixtavik.yaguplayer.MuduEngineV2PlayerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MuduPlayerFactoryTest {

    private static final String URL = "https://host/video/movie.mp4";

    @After
    public void tearDown() {
        MuduPlayerFactory.setPlayEngine(null);
    }

    @Test
    public void eachEngineGivesItsAdapter() {
        assertEquals(MuduEnginePlayerAdapter.class, MuduPlayerFactory.getPlayManager().getClass());
        MuduPlayerFactory.setPlayEngine(MuduEngineType.ENGINE);
        assertEquals(MuduEnginePlayerAdapter.class, MuduPlayerFactory.getPlayManager().getClass());
        MuduPlayerFactory.setPlayEngine(MuduEngineType.ENGINE_V2);
        assertEquals(MuduEngineV2PlayerAdapter.class, MuduPlayerFactory.getPlayManager().getClass());
    }

    @Test
    public void playsAVideoAsItWasTold() throws Exception {
        MuduPlayerFactory.setPlayEngine(MuduEngineType.ENGINE);
        IPlayerManager manager = MuduPlayerFactory.getPlayManager();
        manager.initVideoPlayer(RuntimeEnvironment.getApplication(), Uri.parse(URL),
                Collections.singletonMap("Referer", "https://host/"), true, "test");
        assertEquals(URL, manager.getMediaPlayer().getDataSource());
        assertTrue(manager.getMediaPlayer().isLooping());
        assertTrue(manager.canAutoLooping());
        assertFalse(manager.isPlaying());

        manager.start();
        assertTrue(manager.isPlaying());
        manager.seekTo(5000);
        assertEquals(5000, manager.getCurrentPosition());
        manager.pause();
        assertFalse(manager.isPlaying());
        manager.setLooping(false);
        assertFalse(manager.getMediaPlayer().isLooping());
        manager.setBufferedPercentage(40);
        assertEquals(40, manager.getBufferedPercentage());

        manager.release();
        assertFalse(manager.isPlaying());
        assertNull(manager.getMediaPlayer().getDataSource());
    }
}
