package com.ixtavik.yaguplayer.live;

import android.net.Uri;
import android.view.View;

import com.ixtavik.yaguplayer.video.widget.media.IMediaController;

import java.util.Map;

public interface ILivePlayManager {
    /**
     * The constants are declared in the order 0, 180, 270, 90, so ordinal() does not equal the
     * angle divided by 90. Always use getRotation() for the degrees.
     */
    enum RenderRotation {
        RENDER_ROTATION(0), // 图像不旋转
        RENDER_ROTATION_180(180), // 图像顺时针旋转180度
        RENDER_ROTATION_270(270), // 图像顺时针旋转270度
        RENDER_ROTATION_90(90), // 图像顺时针旋转90度
        ;

        /**
         * Clockwise degrees, one of 0, 90, 180 or 270.
         */
        private int rotation;

        RenderRotation(int rotation) {
            this.rotation = rotation;
        }

        public int getRotation() {
            return rotation;
        }
    }

    /**
     * 设置画面旋转顺时针角度
     */
    int setRenderRotation(RenderRotation rotation);

    /**
     * 设置窗口填充模式
     */
    int setAspectRatio(int aspectRatio);

    /**
     * 播放接口函数。 mPlayManager.startPlay("rtmp://...");
     *
     * @param url 视频流地址
     */
    int startPlay(String url);

    /**
     * Same as startPlay(String), but it also carries request headers for the stream.
     */
    int startPlay(Uri uri, Map<String, String> header);

    /**
     * 释放直播资源
     */

    int stopPlay();

    int start();

    /**
     * 当前是否正在播放
     */
    boolean isPlaying();

    /**
     * 暂停直播
     */
    int pause();

    /**
     * 重新播放直播
     */
    int resume();

    /**
     * 是否准备完成
     */
    boolean isInPlaybackState();

    /**
     * 对视频进行截图
     */
    int snapShot();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 获取渲染VIew
     */
    View getRenderView();

    /**
     * 关联播放view
     */
    void bindRenderView();

    boolean isError();

    boolean isPaused();

    /**
     * 绑定MediaController
     */
    void bindMediaController(IMediaController mediaController);

    /**
     * Register a callback to be invoked when playback of
     * a media source has completed.
     */
    void setCompleteListener(ILivePlayer.OnCompleteListener l);

    /**
     * Register a callback to be invoked when the media
     * source is ready for playback.
     */
    void setPrepareListener(ILivePlayer.OnPreparedListener l);

    /**
     * Register a callback to be invoked when the video size is known or
     * updated.
     */
    void setVideoSizeChangedListener(ILivePlayer.OnVideoSizeChangedListener l);

    /**
     * Register a callback to be invoked when there has
     * been an error during an asynchronous operation.
     */
    void setErrorListener(ILivePlayer.OnErrorListener l);

    void setInfoListener(ILivePlayer.OnInfoListener l);

     /**
      * snapShot() returns only an int, so the captured image reaches the caller through the
      * listener set here.
      */
     void setSnapShotListener(ILivePlayer.OnSnapShotListener l);
}
