/*
 * Runnable that hands one measurement record to the host's service and then flushes the host's
 * queue. classId 0 sends a user property (zzpl), and any other id sends an event (zzbg). Both
 * paths log and drop the data when the host has no service. When value is true, the record passed
 * to sendRecord is null instead of the parcelable.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

public final class EventUploadTask implements Runnable {
    public final byte classId;
    public final AbstractSafeParcelable port;
    public final zzr rest;
    public final MeasurementHost host;
    public final boolean value;

    public EventUploadTask(MeasurementHost host, zzr rest, boolean value, AbstractSafeParcelable parcelable, byte classId) {
        this.classId = classId;
        this.host = host;
        this.rest = rest;
        this.value = value;
        this.port = parcelable;
    }

    @Override
    public final void run() {
        byte id = this.classId;
        AbstractSafeParcelable parcelable = this.port;
        AbstractSafeParcelable record = null;
        boolean z = this.value;
        zzr rest = this.rest;
        MeasurementHost host = this.host;
        switch (id) {
            case 0: {
                kvg measurementService = host.service;
                if (measurementService == null) {
                    MeasurementLogger logger = ((SessionController6) host.sessionController).logger;
                    // Checks that the logger is initialized before it is used to log the discard.
                    SessionController6.checkInitialized(logger);
                    logger.errorLog.log("Discarding data. Failed to set user property");
                    return;
                }
                // The cast happens only when value is false, so with value true the parcelable's
                // type is never checked.
                if (!z) {
                    record = (zzpl) parcelable;
                }
                host.sendRecord(measurementService, record, rest);
                // The flush follows each send; neither runs on the discard path.
                host.flushQueue();
                return;
            }
            default: {
                kvg measurementService2 = host.service;
                if (measurementService2 == null) {
                    MeasurementLogger logger = ((SessionController6) host.sessionController).logger;
                    SessionController6.checkInitialized(logger);
                    logger.errorLog.log("Discarding data. Failed to send event to service");
                    return;
                }
                if (!z) {
                    record = (zzbg) parcelable;
                }
                host.sendRecord(measurementService2, record, rest);
                host.flushQueue();
                return;
            }
        }
    }
}
