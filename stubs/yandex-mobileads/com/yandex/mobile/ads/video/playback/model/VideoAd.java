// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.video), not the SDK: no ads, no network.
package com.yandex.mobile.ads.video.playback.model;

public interface VideoAd {
}
