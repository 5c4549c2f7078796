/*
 * Defines what a video playback backend must offer: set a URL, optionally with HTTP request
 * headers, and a corner radius. Init the render view and bind it once it is set, control playback,
 * and report video size and playing state.
 */
package com.ixtavik;

import android.view.View;

import java.util.Map;

public interface IVideoAdapter {
    /**
     * 设置视频短点播地址
     */
    void setUrl(String url);

    /**
     * 设置视频短点播地址
     *
     * @param header http请求头
     */
    void setUrl(String url, Map<String, String> header);


    /**
     * 设置视频圆角率
     */
    void setVideoRadius(int videoRadius);

    /**
     * 开始播放视频
     */
    void start();

    void pause();

    void resume();

    /**
     * 获取video宽度
     */
    int getVideoWidth();

    /**
     * 获取video高度
     */
    int getVideoHeight();

    /**
     * 是否播放
     */
    boolean isPlaying();

    /**
     * The View that shows the video, to be placed in the caller's layout.
     */
    View getPlayView();

    /**
     * 在设置好renderView后调用，关联播放view
     */
    void bindRenderView();

    /**
     * 初始化renderView
     */
    void initRenderView();
}
