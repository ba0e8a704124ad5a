/*
 * Adapts the Yandex InstreamAdListener callbacks to an RtInstreamAdResult, forwarding completion,
 * preparation and errors one to one.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers;

import com.yandex.mobile.ads.instream.InstreamAdListener;

public class RtInstreamAdListener implements InstreamAdListener {

    private final RtInstreamAdResult result;

    public RtInstreamAdListener(RtInstreamAdResult result) {
        this.result = result;
    }

    @Override
    public void onInstreamAdCompleted() {
        result.onInstreamAdCompleted();
    }

    @Override
    public void onInstreamAdPrepared() {
        result.onInstreamAdPrepared();
    }

    @Override
    public void onError(String s) {
        // A null message from the SDK is swapped for a fixed text, so the result's onError is
        // never handed null.
        if (s == null) {
            result.onError("error occurred");
        } else {
            result.onError(s);
        }
    }
}
