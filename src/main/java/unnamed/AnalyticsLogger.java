/*
 * Sends named events to Firebase Analytics. The parameter bundle is built from EventParam values,
 * and the event name is added as a parameter. The FirebaseAnalytics instance is held in a
 * SynchronizedLazy, so it is first read when logEvent runs rather than in the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

public final class AnalyticsLogger {
    public final SynchronizedLazy analytics;
    public final Context context;

    public AnalyticsLogger(Context context) {
        this.context = context;
        LazyHelperImpl lazyHelperImpl = new LazyHelperImpl(this, (byte) 17);
        this.analytics = new SynchronizedLazy(lazyHelperImpl);
        new SynchronizedLazy(new LoggingInitializer((byte) 14));
    }

    public final void logEvent(String name, EventParam... params) {
        // The varargs array is copied before BundleUtils turns it into a Bundle.
        Bundle bundle = BundleUtils.toBundle((EventParam[]) Arrays.copyOf(params, params.length));
        // This is written after the params are converted, so it replaces any parameter that
        // already uses the key "event_name".
        bundle.putString("event_name", name);
        ((FirebaseAnalytics) this.analytics.getValue()).logEvent(name, bundle);
    }
}
