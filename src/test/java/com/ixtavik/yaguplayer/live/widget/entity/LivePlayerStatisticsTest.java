package com.ixtavik.yaguplayer.live.widget.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerStatisticsTest {

    @Test
    public void comesBackThroughAParcel() {
        LivePlayerStatistics statistics = new LivePlayerStatistics();
        statistics.setAppCpu(1);
        statistics.setAudioBitrate(2);
        statistics.setFps(3);
        statistics.setHeight(4);
        statistics.setSystemCpu(5);
        statistics.setVideoBitrate(6);
        statistics.setWidth(7);

        Parcel parcel = Parcel.obtain();
        statistics.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(statistics.toString(), LivePlayerStatistics.CREATOR.createFromParcel(parcel).toString());

        parcel.setDataPosition(0);
        LivePlayerStatistics read = new LivePlayerStatistics();
        read.readFromParcel(parcel);
        assertEquals(statistics.toString(), read.toString());
        parcel.recycle();
    }
}
