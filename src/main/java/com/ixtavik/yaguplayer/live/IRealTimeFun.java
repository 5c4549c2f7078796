package com.ixtavik.yaguplayer.live;

import com.ixtavik.yaguplayer.live.widget.entity.LivePlayerStatistics;

/**
 * Audio and video have separate pause and resume calls, so one track can stop while the other
 * keeps playing.
 */
public interface IRealTimeFun {
    /**
     * 暂停音频
     */
    int pauseAudio();

    /**
     * 恢复音频
     */
    int resumeAudio();

    /**
     * 暂停视频
     */
    int pauseVideo();

    /**
     * 恢复视频
     */
    int resumeVideo();

    /**
     * 设置音量大小
     * 
     * @param volume 音量大小
     */
    int setPlayoutVolume(int volume);

    /**
     * 设置缓存策略
     * 
     * @param minSecond 自动调整的最小缓冲时间
     * @param maxSecond 自动调整的最大缓冲时间
     */
    int setCacheParams(float minSecond, float maxSecond);

    // 实时统计信息回调
    interface RealTimeStatisticListener {
        void onRealTimeStatistic(LivePlayerStatistics statistic);
    }

    /**
     * 实时状态监听
     */
    void setRealTimeStatisticListener(RealTimeStatisticListener listener);

}
