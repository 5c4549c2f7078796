package com.ixtavik.yaguplayer.video;

import static org.junit.Assert.assertEquals;

import com.ixtavik.yaguplayer.BuildConfig;

import org.junit.Test;

public class MuduPlayerTest {

    @Test
    public void versionIsTheBuildsVersion() {
        assertEquals(BuildConfig.VERSION_NAME, MuduPlayer.getVersion());
    }
}
