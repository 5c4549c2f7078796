package com.ixtavik.yaguplayer;

/**
 * 第二个播放器内核引擎的适配器：它也是本地内核，这里与第一个引擎用同一个替身内核
 */
public class MuduEngineV2PlayerAdapter extends MuduEnginePlayerAdapter {
}
