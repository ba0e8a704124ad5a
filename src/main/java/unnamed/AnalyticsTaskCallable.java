/*
 * Runs one deferred read against the measurement store reached through its owning binder, and
 * returns the result from call(). The kind byte picks the query: 0 and 1 call lookupEntries, while
 * 2 and every other value call lookupProperties. All four branches pass the same three strings
 * unchanged and follow the same order. They read the binder's measurement object, call its y(),
 * take its c store, pass that store to T, and only then run the query.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AnalyticsTaskCallable implements Callable {
    /**
     * Chosen when the task is built and never changed; for example 1 gives entries, and 5 reaches
     * the default branch and gives properties.
     */
    public final byte kind;
    public final String packageName;
    public final String eventName;
    public final String origin;
    public final MeasurementServiceBinder owner;

    public AnalyticsTaskCallable(MeasurementServiceBinder binder, String packageName, String eventName, String origin, byte kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.eventName = eventName;
        this.origin = origin;
        this.owner = binder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                MeasurementServiceBinder host = this.owner;
                com.google.android.gms.measurement.internal.d measurement = host.measurement;
                // y() is called on the measurement object before its c store is read, and every
                // branch keeps this order.
                measurement.y();
                MeasurementStore store = measurement.c;
                com.google.android.gms.measurement.internal.d.T(store);
                return store.lookupEntries(this.packageName, this.eventName, this.origin);
            case 1:
                MeasurementServiceBinder host2 = this.owner;
                com.google.android.gms.measurement.internal.d measurement2 = host2.measurement;
                measurement2.y();
                MeasurementStore store2 = measurement2.c;
                com.google.android.gms.measurement.internal.d.T(store2);
                return store2.lookupEntries(this.packageName, this.eventName, this.origin);
            case 2:
                MeasurementServiceBinder host3 = this.owner;
                com.google.android.gms.measurement.internal.d measurement3 = host3.measurement;
                measurement3.y();
                MeasurementStore store3 = measurement3.c;
                com.google.android.gms.measurement.internal.d.T(store3);
                return store3.lookupProperties(this.packageName, this.eventName, this.origin);
            // Any kind other than 0, 1 or 2, negative values included, lands here and runs the
            // same properties query as case 2.
            default:
                MeasurementServiceBinder host4 = this.owner;
                com.google.android.gms.measurement.internal.d measurement4 = host4.measurement;
                measurement4.y();
                MeasurementStore store4 = measurement4.c;
                com.google.android.gms.measurement.internal.d.T(store4);
                return store4.lookupProperties(this.packageName, this.eventName, this.origin);
        }
    }
}
