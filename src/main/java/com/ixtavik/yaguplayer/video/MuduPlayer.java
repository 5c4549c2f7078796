/*
 * Reports the library's version name from the generated build configuration.
 */
package com.ixtavik.yaguplayer.video;

import com.ixtavik.yaguplayer.BuildConfig;

public class MuduPlayer {
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
