// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), not the SDK: no ads, no network.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    enum AdEventType {
        LOADED,
        CLICKED,
        SKIPPED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        ALL_ADS_COMPLETED,
        AD_PROGRESS,
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    AdEventType getType();
}
