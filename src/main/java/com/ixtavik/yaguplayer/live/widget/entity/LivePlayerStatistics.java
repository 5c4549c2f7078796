/*
 * Holds one snapshot of live playback figures as plain ints: CPU use, audio and video bitrate,
 * frame rate and frame size. It can travel through an Android Parcel. writeToParcel,
 * readFromParcel and the Parcel constructor must use the same field order, so a field added or
 * moved in one must change in all three.
 */
package com.ixtavik.yaguplayer.live.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LivePlayerStatistics implements Parcelable {

    private int appCpu;

    private int audioBitrate;

    private int fps;

    private int height;

    private int systemCpu;

    private int videoBitrate;

    private int width;

    public int getAppCpu() {
        return appCpu;
    }

    public void setAppCpu(int appCpu) {
        this.appCpu = appCpu;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSystemCpu() {
        return systemCpu;
    }

    public void setSystemCpu(int systemCpu) {
        this.systemCpu = systemCpu;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Lists every field by name, which is useful in log output.
     */
    @Override
    public String toString() {
        return "LivePlayerStatistics{" +
                "appCpu=" + appCpu +
                ", audioBitrate=" + audioBitrate +
                ", fps=" + fps +
                ", height=" + height +
                ", systemCpu=" + systemCpu +
                ", videoBitrate=" + videoBitrate +
                ", width=" + width +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is appCpu, audioBitrate, fps, height, systemCpu, videoBitrate, width. Both
        // read paths below depend on exactly this sequence.
        dest.writeInt(this.appCpu);
        dest.writeInt(this.audioBitrate);
        dest.writeInt(this.fps);
        dest.writeInt(this.height);
        dest.writeInt(this.systemCpu);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.width);
    }

    /**
     * Refills an existing instance in place, unlike CREATOR, which builds a new one. It reads in
     * the same order writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.appCpu = source.readInt();
        this.audioBitrate = source.readInt();
        this.fps = source.readInt();
        this.height = source.readInt();
        this.systemCpu = source.readInt();
        this.videoBitrate = source.readInt();
        this.width = source.readInt();
    }

    public LivePlayerStatistics() {
    }

    /**
     * Used by CREATOR to build a fresh instance straight from a Parcel.
     */
    protected LivePlayerStatistics(Parcel in) {
        this.appCpu = in.readInt();
        this.audioBitrate = in.readInt();
        this.fps = in.readInt();
        this.height = in.readInt();
        this.systemCpu = in.readInt();
        this.videoBitrate = in.readInt();
        this.width = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances. newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<LivePlayerStatistics> CREATOR = new Parcelable.Creator<LivePlayerStatistics>() {
        @Override
        public LivePlayerStatistics createFromParcel(Parcel source) {
            return new LivePlayerStatistics(source);
        }

        @Override
        public LivePlayerStatistics[] newArray(int size) {
            return new LivePlayerStatistics[size];
        }
    };
}
