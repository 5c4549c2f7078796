/*
 * Turns a speed count into a short label by dividing by 1024 steps and truncating, so 2,500,000
 * gives "2 MB/s".
 */
package com.ixtavik.yaguplayer.utils;

public class MuduCommonUtil {
    public static String getTextSpeed(long speed) {
        // Stays empty for negative speeds and for values of 1024³ or more, because no branch
        // matches them.
        String text = "";
        if (speed >= 0 && speed < 1024l) {
            text = speed + " KB/s";
        } else if (speed >= 1024l && speed < (1024l * 1024l)) {
            text = (speed / 1024l) + " KB/s";
        } else if (speed >= (1024l * 1024l) && speed < (1024l * 1024l * 1024l)) {
            text = (speed / (1024l * 1024l)) + " MB/s";
        }
        return text;
    }
}
