// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream.model;

public interface MediaFile {
    /** The address of the ad's media, which YandexInstreamAdPlayer plays. */
    String getUrl();
}
