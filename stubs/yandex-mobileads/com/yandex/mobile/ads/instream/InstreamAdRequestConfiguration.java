// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream;

public class InstreamAdRequestConfiguration {
    private final String pageId;

    private InstreamAdRequestConfiguration(String pageId) {
        this.pageId = pageId;
    }

    public static class Builder {
        private final String pageId;

        public Builder(String pageId) {
            this.pageId = pageId;
        }

        public InstreamAdRequestConfiguration build() {
            return new InstreamAdRequestConfiguration(pageId);
        }
    }
}
