/*
 * Asks a fixed list of NTP servers in order and returns the first successful reply's time as whole
 * seconds in a decimal string. Each request is given 2000 as its timeout. If every server fails,
 * it returns the local clock's seconds instead.
 */
package com.ixtavik.yaguplayer.utils.ntp;

import java.util.ArrayList;
import java.util.List;

/**
 * ntp校时工具
 */
public class NtpUtils {

    /**
     * 服务器镜像列表
     */
    public final static List<String> ntpServers = new ArrayList<>();

    static
    {

        ntpServers.add("ntp1.aliyun.com");
        ntpServers.add("ntp2.aliyun.com");
        ntpServers.add("ntp3.aliyun.com");
        ntpServers.add("ntp4.aliyun.com");
        ntpServers.add("ntp5.aliyun.com");
        ntpServers.add("ntp6.aliyun.com");
        ntpServers.add("ntp7.aliyun.com");

    }



    public static String  getNtpTime()
    {
        SntpClient client = new SntpClient();
        // Servers are tried in list order, and the first success ends the loop.
        for(String server : NtpUtils.ntpServers){
            if (client.requestTime(server, 2000)) {
                // Dividing by 1000 matches the fallback below, which turns milliseconds into
                // seconds.
                return client.getNtpTime() / 1000 + "";
            }
        }
        return System.currentTimeMillis()/1000+"";
    }

}
