// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream;

public interface InstreamAdListener {
    void onInstreamAdPrepared();

    void onInstreamAdCompleted();

    void onError(String reason);
}
