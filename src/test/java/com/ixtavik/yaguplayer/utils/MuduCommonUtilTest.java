package com.ixtavik.yaguplayer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MuduCommonUtilTest {

    @Test
    public void textSpeedAcrossItsRanges() {
        assertEquals("512 KB/s", MuduCommonUtil.getTextSpeed(512));
        assertEquals("2 KB/s", MuduCommonUtil.getTextSpeed(2 * 1024 + 100));
        assertEquals("3 MB/s", MuduCommonUtil.getTextSpeed(3 * 1024 * 1024 + 100));
        assertEquals("", MuduCommonUtil.getTextSpeed(1024L * 1024 * 1024));
        assertEquals("", MuduCommonUtil.getTextSpeed(-1));
    }
}
