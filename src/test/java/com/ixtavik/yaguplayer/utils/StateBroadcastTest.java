package com.ixtavik.yaguplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StateBroadcastTest {

    private static final String URL = "http://host/live/channel.flv";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sendsStateUrlAndLabelAndDropsARepeatWithin50msAndEndsItsThreadOnRelease() throws Exception {
        Set<Thread> before = workThreads();
        StateBroadcast broadcast = new StateBroadcast(app);
        Set<Thread> started = workThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        broadcast.setDataSource(URL);
        broadcast.setIsLive(true);

        broadcast.playStateBroadcast(StateBroadcast.PLAYER_PAUSE);
        broadcast.playStateBroadcast(StateBroadcast.PLAYER_PAUSE);

        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        assertEquals(1, intents.size());
        Intent intent = intents.get(0);
        assertEquals("play_state_action", intent.getAction());
        assertEquals(StateBroadcast.PLAYER_PAUSE, intent.getIntExtra("play_state", 0));
        assertEquals(URL, intent.getStringExtra("play_url"));
        assertEquals("live_watch_time", intent.getStringExtra("play_label"));
        broadcast.release();
        Thread thread = started.iterator().next();
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void repeatsPlayingEvery10sUntilAnotherStateOrRelease() throws Exception {
        StateBroadcast broadcast = new StateBroadcast(app);
        broadcast.setDataSource(URL);

        broadcast.playStateBroadcast(StateBroadcast.PLAYER_PLAYING);
        advance10s();
        assertBroadcasts(2);
        Intent repeat = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(StateBroadcast.PLAYER_PLAYING, repeat.getIntExtra("play_state", 0));
        assertEquals("vod_watch_time", repeat.getStringExtra("play_label"));

        broadcast.playStateBroadcast(StateBroadcast.PLAYER_STOP);
        advance10s();
        assertBroadcasts(3);

        broadcast.playStateBroadcast(StateBroadcast.PLAYER_PLAYING);
        broadcast.release();
        advance10s();
        assertBroadcasts(4);
    }

    // 真实时间越过50ms的去重窗口，再让Robolectric的时钟走10s
    private static void advance10s() throws InterruptedException {
        Thread.sleep(60);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Thread.sleep(200);
    }

    private static Set<Thread> workThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(thread -> !"StateBroadcastWork".equals(thread.getName()));
        return threads;
    }

    private void assertBroadcasts(int count) {
        assertEquals(count, shadowOf(app).getBroadcastIntents().size());
    }
}
