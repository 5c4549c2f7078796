/*
 * Collects playback samples and uploads them in batches. Each sample holds the caller's data plus
 * CPU, memory and network rates, tagged by a channel id taken from the stream URL. collection
 * builds each sample map and queues it in a synchronized list. Once five or more are queued and no
 * upload is running, upload copies the list and posts the copy as a JSON array on a new thread.
 * After a 200 reply it removes only those entries. lastTimestamp is shared with getNetUsage, which
 * treats it as seconds.
 */
package com.ixtavik.yaguplayer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class YaguAnalyse {
    public static final boolean ANALYSE = false;

    private Context context;

    /**
     * Timestamp of the previous collection call; getNetUsage subtracts it from the current time in
     * seconds to turn byte deltas into per-second rates.
     */
    private long lastTimestamp;
    /**
     * Totals from the previous getNetUsage call; zero means no earlier sample, so the first rates
     * reported are 0.
     */
    private long lastOutBytes;
    private long lastInBytes;

    /**
     * Static, so one tag applies to every instance; null or empty is sent as "unknown".
     */
    private static String userTag;

    /**
     * When null or empty, upload falls back to its fixed default endpoint.
     */
    private String url;

    /**
     * Touched by both the caller's thread and the upload thread, hence the synchronized wrapper.
     */
    private List arr = Collections.synchronizedList(new ArrayList());

    public enum MDState {
        PULL, PUSH
    }

    public YaguAnalyse(Context context) {
        this.context = context;
    }

    public static void setUserTag(String userTag) {
        YaguAnalyse.userTag = userTag;
    }

    /**
     * Set before the upload thread starts and cleared in its finally block, so collection does not
     * start a second upload while one is in flight.
     */
    private volatile boolean uploading;

    public void collection(MDState mrtcState, Map<String, Object> data, long timestamp) {

        // getCpuUsage sleeps 360 ms, so each collection blocks its caller at least that long.
        float cpuUsed = getCpuUsage();
        float memoryUsed = getMemoryUsage();
        ArrayList<Long> netUsed = getNetUsage();

        Map<String, Object> state = new HashMap<>();
        state.putAll(data);

        String channelId = null;
        if (data.get("url") != null) {
            String url = data.get("url").toString();
            // Captures the text between "/live/" and the next dot, and the last match wins; e.g.
            // ".../live/abc123.flv" gives "abc123".
            Pattern p = Pattern.compile("\\/live\\/(.*?)\\.");
            Matcher m = p.matcher(url);
            while (m.find())
                channelId = m.group(1);
        }

        // Samples whose URL has no such segment, or no URL at all, are dropped.
        if (channelId == null) return;

        state.put("channelHashId", channelId);
        state.put("cpuUsage", cpuUsed);
        state.put("memoryUsage", memoryUsed);
        state.put("networkInBytes", netUsed.get(0));
        state.put("networkOutBytes", netUsed.get(1));
        state.put("clientTimestamp", timestamp);
        state.put("connectionType", mrtcState == MDState.PULL ? "pull" : "push");
        state.put("clientType", "android");


        String tag = "unknown";
        if (userTag != null && !"".equals(userTag))
            tag = userTag;
        state.put("userTag", tag);


        // A timestamp more than 11 below the previous one empties the queue; e.g. previous 100 and
        // now 80 clears it.
        if (lastTimestamp - timestamp > 11)
            arr.clear();

        if (arr != null) arr.add(state);

        // A failed upload leaves the samples queued, so a later collection retries with a larger
        // batch.
        if (arr.size() >= 5 && !uploading)
            upload();

        lastTimestamp = timestamp;
    }

    public void upload() {
        if (arr == null || arr.size() < 0) return;

        // The snapshot lets samples added during the request stay queued, since only the
        // snapshot's entries are removed after success.
        final List tmpArr = new ArrayList(arr);
        uploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection;
                try {
                    // Reads the field url; the local URL declared next shadows it only from that
                    // line on.
                    String urlString = (url != null && !"".equals(url)) ? url : "http://test-datacollector.example/";
                    URL url = new URL(urlString);

                    connection = (HttpURLConnection) url.openConnection();
                    // 设置以POST方式
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(5000);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);

                    JSONArray jsonArr = new JSONArray(tmpArr);
                    Log.e("uploadData", "ylxdebug->" + jsonArr.toString());
                    if (jsonArr != null) {
                        OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                        wr.write(jsonArr.toString());
                        wr.flush();
                    }

                    // Only status 200 counts as success; any other code or an exception keeps the
                    // samples queued.
                    int statusCode = connection.getResponseCode();
                    if (statusCode == 200) {
                        InputStream is = connection.getInputStream();
                        // The reply body is read to the end but its content is not used.
                        getStringFromInputStream(is);
                        arr.removeAll(tmpArr);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    uploading = false;
                }
            }
        }).start();
    }

    /**
     * 从输入流读取请求
     */
    private static String getStringFromInputStream(InputStream is)
            throws IOException {
        // Copies the stream in 1 KB chunks until read returns -1, then closes both streams.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // 一定要写len=is.read(buffer)
        // 如果while((is.read(buffer))!=-1)则无法将数据写入buffer中
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        is.close();
        String state = os.toString(); // 把流中的数据转换成字符串, 采用的编码是utf-8
        os.close();
        return state;
    }

    public float getCpuUsage() {
        try {
            // Only the first line of /proc/stat is read, the aggregate "cpu" line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);

            String load = reader.readLine();
            reader.close();

            // "cpu" is followed by two spaces, so index 1 is empty: 2 is user, 3 nice, 4 system, 5
            // idle, 6 iowait, 7 irq, 8 softirq.
            String[] toks = load.split(" ");

            long idle1 = Long.parseLong(toks[5]);
            long cpu1 = Long.parseLong(toks[2]) + Long.parseLong(toks[3])
                    + Long.parseLong(toks[4]) + Long.parseLong(toks[6])
                    + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

            try {
                Thread.sleep(360);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // the first reader is closed; open the file again for the second sample
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            load = reader.readLine();
            reader.close();

            toks = load.split(" ");

            long idle2 = Long.parseLong(toks[5]);
            long cpu2 = Long.parseLong(toks[2]) + Long.parseLong(toks[3])
                    + Long.parseLong(toks[4]) + Long.parseLong(toks[6])
                    + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);

            // Busy ticks over total ticks across the 360 ms window, giving a fraction 0 to 1, not
            // a percent; e.g. a busy delta of 30 over a total delta of 120 gives 0.25.
            return (float) (cpu2 - cpu1) / ((cpu2 + idle2) - (cpu1 + idle1));

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    public float getMemoryUsage() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        Log.e("MRTC", "Anyalyse-->" + mi.availMem + "  " + mi.totalMem);
        long useMem = mi.totalMem - mi.availMem;
        // Percent of total memory in use; e.g. total 4000 MB with 1000 MB available gives 75.0.
        return (float) (useMem * 100.0 / mi.totalMem);
    }

    public ArrayList getNetUsage() {
        long outBytes = TrafficStats.getTotalTxBytes();
        long inBytes = TrafficStats.getTotalRxBytes();
        long outBytesPer = 0;
        long inBytesPer = 0;

        if (lastOutBytes > 0) {
            // Bytes since the last call divided by seconds since lastTimestamp; e.g. 500,000 bytes
            // over 5 s gives 100,000.
            outBytesPer = (outBytes - lastOutBytes) / ((System.currentTimeMillis() / 1000) - lastTimestamp);
        }

        if (lastInBytes > 0) {
            inBytesPer = (inBytes - lastInBytes) / ((System.currentTimeMillis() / 1000) - lastTimestamp);
        }

        lastOutBytes = outBytes;
        lastInBytes = inBytes;

        // Order matters: collection reads index 0 as incoming and index 1 as outgoing bytes.
        ArrayList arrayList = new ArrayList();
        arrayList.add(inBytesPer);
        arrayList.add(outBytesPer);
        return arrayList;
    }
}
