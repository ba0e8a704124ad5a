/*
 * Supplies one media playback component chosen by the kind byte fixed at construction. Kinds 1 to
 * 3 build a new renderer factory, media source builder or track chooser on every call. Any kind
 * outside 0 to 3 returns one BandwidthEstimator stored in a static field and shared by every
 * provider.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.audio.AudioFocusManager;

import java.util.HashMap;

public final class MediaServiceProvider implements ValueProvider2 {
    public final byte kind;
    public final Context context;

    public MediaServiceProvider(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                return AudioFocusManager.b(context);
            case 1:
                return new RendererFactory(context);
            case 2:
                ExtractorSet extractorSet = new ExtractorSet();
                SessionManager3 sessionManager3 = new SessionManager3(context, (byte) 6);
                return new MediaSourceBuilder(sessionManager3, extractorSet);
            case 3:
                return new TrackChooser(context);
            default:
                CommandButtonList commandButtonList = BandwidthEstimator.defaults;
                BandwidthEstimator instance;
                // Lazily creates the shared instance once
                synchronized (BandwidthEstimator.class) {
                    instance = BandwidthEstimator.instance;
                    if (instance == null) {
                        Long valueOf = -9223372036854775807L;
                        Context applicationContext;
                        // The estimator gets the application context rather than the one passed
                        // in, and a null context is accepted and passed on as null.
                        if (context == null) {
                            applicationContext = null;
                        } else {
                            applicationContext = context.getApplicationContext();
                        }
                        // Key 0 starts at 1000000, while keys 2 to 5, 7, 9 and 10 all share the
                        // value held in valueOf; keys 1, 6 and 8 get no entry.
                        HashMap hashMap = new HashMap(8);
                        hashMap.put(0, 1000000L);
                        hashMap.put(2, valueOf);
                        hashMap.put(3, valueOf);
                        hashMap.put(4, valueOf);
                        hashMap.put(5, valueOf);
                        hashMap.put(10, valueOf);
                        hashMap.put(9, valueOf);
                        hashMap.put(7, valueOf);
                        instance = new BandwidthEstimator(applicationContext, hashMap);
                        BandwidthEstimator.instance = instance;
                    }
                }
                return instance;
        }
    }
}
