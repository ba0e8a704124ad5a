// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream.player.ad;

import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

public interface InstreamAdPlayerListener {
    void onAdPrepared(VideoAd videoAd);

    void onAdStarted(VideoAd videoAd);

    void onAdResumed(VideoAd videoAd);

    void onAdPaused(VideoAd videoAd);

    void onAdCompleted(VideoAd videoAd);

    void onAdStopped(VideoAd videoAd);

    void onAdSkipped(VideoAd videoAd);

    void onAdBufferingStarted(VideoAd videoAd);

    void onAdBufferingFinished(VideoAd videoAd);

    void onVolumeChanged(VideoAd videoAd, float volume);

    void onError(VideoAd videoAd, InstreamAdPlayerError error);
}
