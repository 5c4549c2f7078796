/*
 * Integer result codes for live player calls. Every failure code here is negative, while success
 * is ADAPTER_RESULT_OK (1221), so callers must compare against that constant rather than test for
 * zero.
 */
package com.ixtavik.yaguplayer.live;

public class LiveConstant {

    public static final int LIVE_PLAYER_NOT_CREATED = -201;
    public static final int LIVE_ADAPTER_NOT_CREATED = -202;
    public static final int LIVE_RENDER_NOT_CREATED = -203;
    public static final int ADAPTER_RESULT_ERROR = -204;
    public static final int LIVE_DISCONNECTED = -10000; // 与服务器断开连接

    public static final int REALTIME_NOT_SUPPORTED = -2005; // 当前媒体文件不支持实时流操作
    public static final int ENGINE_NOT_SUPPORTED = -2006; // 当前播放器引擎不支持实时流操作

    public static final int ADAPTER_RESULT_OK = 1221;
}
