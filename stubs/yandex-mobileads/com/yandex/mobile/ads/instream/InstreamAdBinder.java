// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream;

import android.content.Context;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;
import com.yandex.mobile.ads.instream.player.content.VideoPlayer;

/** Holds what it is given; binding shows nothing (the stand-in loader never yields an ad). */
public class InstreamAdBinder {
    private final InstreamAd instreamAd;
    private final InstreamAdPlayer adPlayer;
    private final VideoPlayer videoPlayer;
    private InstreamAdListener listener;
    private InstreamAdView adView;

    public InstreamAdBinder(Context context, InstreamAd instreamAd, InstreamAdPlayer adPlayer, VideoPlayer videoPlayer) {
        this.instreamAd = instreamAd;
        this.adPlayer = adPlayer;
        this.videoPlayer = videoPlayer;
    }

    public void setInstreamAdListener(InstreamAdListener listener) {
        this.listener = listener;
    }

    public void bind(InstreamAdView adView) {
        this.adView = adView;
    }

    public void unbind() {
        adView = null;
    }
}
