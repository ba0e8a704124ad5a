// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream;

import java.util.List;

public interface InstreamAd {
    List<InstreamAdBreak> getAdBreaks();
}
