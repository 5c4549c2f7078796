/*
 * Contract for a view that draws live video. The player pushes video size, sample aspect ratio,
 * rotation and fill mode into it. In return, surface create, change and destroy events come back
 * through IRenderCallback with an ISurfaceHolder that can attach the surface to an ILivePlayer.
 */
package com.ixtavik.yaguplayer.live.widget.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixtavik.yaguplayer.live.ILivePlayer;

/**
 * 直播渲染View接口
 */
public interface ILiveRenderView {

     View getView();

     boolean shouldWaitForResize();

     void setVideoSize(int videoWidth, int videoHeight);

     void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

     void setVideoRotation(int degree);

     void setAspectRation(int aspectRatio);

     void addRenderCallback();

     /**
      * Surface lifecycle events. The holder passed to each one lets the receiver bind the surface
      * to a player.
      */
     interface IRenderCallback {
          void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

          void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

          void onSurfaceDestroyed(ISurfaceHolder holder);
     }

     interface ISurfaceHolder {
          /**
           * Hands this holder's surface to the given player so frames are drawn on it.
           */
          void bindToLivePlayer(ILivePlayer player);

          ILiveRenderView getRenderView();

          SurfaceHolder getSurfaceHolder();

          Surface openSurface();

          SurfaceTexture getSurfaceTexture();
     }
}
