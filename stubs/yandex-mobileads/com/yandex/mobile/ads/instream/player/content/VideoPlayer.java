// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream.player.content;

public interface VideoPlayer {
    void prepareVideo();

    void setVideoPlayerListener(VideoPlayerListener listener);

    long getVideoDuration();

    long getVideoPosition();

    void pauseVideo();

    void resumeVideo();

    float getVolume();
}
