package ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers;

import com.yandex.mobile.ads.instream.model.MediaFile;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener;

/**
 * The ad player that RtInstreamAdPlayerListener hands the Yandex SDK's InstreamAdPlayer calls to,
 * unchanged (the same pattern as RtInstreamAdResult / RtInstreamAdLoaderResult of the sibling
 * wrappers). Written from its one caller.
 */
public interface RtInstreamAdPlayerResult {
    long getAdDuration();

    long getAdPosition();

    boolean isPlayingAd();

    void pauseAd();

    void playAd();

    void prepareAd(MediaFile mediaFile);

    void release();

    void resumeAd();

    void setInstreamAdPlayerListener(InstreamAdPlayerListener listener);

    void setVolume(float volume);

    void stopAd();
}
