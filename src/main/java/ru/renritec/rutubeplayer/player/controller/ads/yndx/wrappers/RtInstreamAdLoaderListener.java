/*
 * Adapts the Yandex InstreamAdLoadListener to an RtInstreamAdLoaderResult, turning each load
 * callback into exactly one onSuccess or onError call on the wrapped result.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers;

import com.yandex.mobile.ads.instream.InstreamAd;
import com.yandex.mobile.ads.instream.InstreamAdLoadListener;

public class RtInstreamAdLoaderListener implements InstreamAdLoadListener {

    private final RtInstreamAdLoaderResult result;

    public RtInstreamAdLoaderListener(RtInstreamAdLoaderResult result) {
        this.result = result;
    }

    @Override
    public void onInstreamAdLoaded(InstreamAd instreamAd) {
        // A null ad is reported as an error rather than a success, so onSuccess only ever receives
        // a non-null InstreamAd.
        if (instreamAd == null) {
            result.onError("null instream add");
        } else {
            result.onSuccess(instreamAd);
        }
    }

    @Override
    public void onInstreamAdFailedToLoad(String s) {
        // A null failure message gets a fixed fallback text, keeping the onError argument
        // non-null.
        if (s == null) {
            result.onError("error occured");
        } else {
            result.onError(s);
        }
    }
}
