// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream.player.ad;

import com.yandex.mobile.ads.instream.model.MediaFile;

/** Members as the project's RtInstreamAdPlayerListener implements them. */
public interface InstreamAdPlayer {
    long getAdDuration();

    long getAdPosition();

    boolean isPlayingAd();

    void prepareAd(MediaFile mediaFile);

    void playAd();

    void pauseAd();

    void resumeAd();

    void stopAd();

    void release();

    void setInstreamAdPlayerListener(InstreamAdPlayerListener listener);

    void setVolume(float volume);
}
