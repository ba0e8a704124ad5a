// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), not the SDK: no ads, no network.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
