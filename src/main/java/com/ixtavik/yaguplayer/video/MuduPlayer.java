package com.ixtavik.yaguplayer.video;

public class MuduPlayer {
    public static String getVersion() {
        return "1.0.165387595";
    }
}
