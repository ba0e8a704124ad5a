package ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers;

import com.yandex.mobile.ads.instream.InstreamAd;

/**
 * The receiver that RtInstreamAdLoaderListener hands the Yandex SDK's load outcome to: a non-null
 * ad, or a non-null error message. Written from its callers.
 */
public interface RtInstreamAdLoaderResult {
    void onSuccess(InstreamAd instreamAd);

    void onError(String reason);
}
