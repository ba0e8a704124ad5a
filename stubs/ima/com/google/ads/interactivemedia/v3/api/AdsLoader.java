// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), not the SDK: no ads, no network.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Every request ends with "no ad": the error listeners are called later on the main looper. */
public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    AdsLoader() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        if (listener != null) {
            errorListeners.add(listener);
        }
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        if (listener != null) {
            loadedListeners.add(listener);
        }
    }

    public void requestAds(AdsRequest request) {
        handler.post(() -> {
            AdErrorEvent event = new AdErrorEvent(new AdError("No ads available (stand-in IMA SDK)."));
            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                listener.onAdError(event);
            }
        });
    }

    /** Drops the listeners and any answer not yet delivered. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        errorListeners.clear();
        loadedListeners.clear();
    }
}
