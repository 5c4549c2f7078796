package com.ixtavik.yaguplayer.video.widget.media;

public interface IMediaController {
}
