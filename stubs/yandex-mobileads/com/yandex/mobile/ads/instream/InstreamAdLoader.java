// Stand-in for the Yandex Mobile Ads instream SDK (com.yandex.mobile.ads.instream), not the SDK: no ads, no network.
package com.yandex.mobile.ads.instream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every request ends with "no ad": onInstreamAdFailedToLoad is called later on the main looper. */
public class InstreamAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InstreamAdLoadListener listener;

    public InstreamAdLoader(Context context) {
    }

    public void setInstreamAdLoadListener(InstreamAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadInstreamAd(Context context, InstreamAdRequestConfiguration configuration) {
        handler.post(() -> {
            InstreamAdLoadListener current = listener;
            if (current != null) {
                current.onInstreamAdFailedToLoad("No ads available (stand-in Yandex instream SDK).");
            }
        });
    }
}
