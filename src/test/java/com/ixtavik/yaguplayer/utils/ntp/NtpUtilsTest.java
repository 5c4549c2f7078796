package com.ixtavik.yaguplayer.utils.ntp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.ixtavik.yaguplayer.utils.Verification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NtpUtilsTest {

    private static final long SERVER_TIME = 1500000000000L;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private final List<String> servers = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();
    private DatagramSocket responder;

    @Before
    public void setUp() {
        servers.addAll(NtpUtils.ntpServers);
        NtpUtils.ntpServers.clear();
        NtpUtils.ntpServers.add("localhost");
    }

    @After
    public void tearDown() {
        if (responder != null) responder.close();
        NtpUtils.ntpServers.clear();
        NtpUtils.ntpServers.addAll(servers);
    }

    @Test
    public void answersTheServersTime() throws Exception {
        startResponder(true);
        assertEquals(String.valueOf(SERVER_TIME / 1000), NtpUtils.getNtpTime());
    }

    @Test
    public void answersTheLocalClockWithoutAServerReply() throws Exception {
        // 应答不是对本次请求的，不予采用
        startResponder(false);
        assertLocalClock();
        assertEquals(1, requests.get());

        responder.close();
        assertLocalClock();
    }

    @Test
    public void verificationSyncsOnceThenSchedulesItsCheckIn2s() throws Exception {
        startResponder(true);
        Verification verification = Verification.getInstance();
        assertSame(verification, Verification.getInstance());
        assertEquals(1, requests.get());

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 2000), main.getNextScheduledTaskTime());
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, main.getNextScheduledTaskTime());
    }

    private static void assertLocalClock() {
        long before = System.currentTimeMillis() / 1000;
        long time = Long.parseLong(NtpUtils.getNtpTime());
        assertTrue(before <= time && time <= System.currentTimeMillis() / 1000);
    }

    // 本机123端口上的ntp服务器，应答SERVER_TIME
    private void startResponder(boolean answerRequest) throws IOException {
        responder = new DatagramSocket(123, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[48];
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    responder.receive(packet);
                    requests.incrementAndGet();
                    ByteBuffer reply = ByteBuffer.wrap(buffer);
                    reply.put(0, (byte) 0x1c).put(1, (byte) 1);
                    reply.putLong(24, answerRequest ? reply.getLong(40) : 0);
                    reply.putInt(32, (int) (SERVER_TIME / 1000 + SECONDS_1900_TO_1970)).putInt(36, 0);
                    reply.putInt(40, (int) (SERVER_TIME / 1000 + SECONDS_1900_TO_1970)).putInt(44, 0);
                    responder.send(packet);
                }
            } catch (IOException closed) {
                // 测试结束
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
