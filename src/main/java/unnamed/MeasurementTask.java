/*
 * Runs one of two requests on an AppMeasurementDynamiteService, chosen by taskType, and answers
 * through a callback. Type 0 hands the service client's app info and the callback to a
 * MeasurementManager task, run on the service. Any other type reports through the callback whether
 * measurement is enabled.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzr;

public final class MeasurementTask implements Runnable {

    public final byte taskType;
    public final ResultCallback2 callback;
    public final AppMeasurementDynamiteService service;

    public MeasurementTask(AppMeasurementDynamiteService service, ResultCallback2 callback, byte taskType) {
        this.taskType = taskType;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        boolean enabled;
        switch (taskType) {
            case 0:
                AppMeasurementDynamiteService dynamiteService = service;
                MeasurementHost measurementHost = dynamiteService.a.getServiceClient();
                ResultCallback2 resultCallback = callback;
                // Both checks come before the app info is read and the task is scheduled.
                measurementHost.checkOnWorkerThread();
                measurementHost.checkInitialized();
                zzr appInfo = measurementHost.getAppInfo(false);
                // The callback travels inside the task, so it is answered from within the
                // scheduled work rather than here.
                MeasurementManager task = new MeasurementManager((byte) 10, measurementHost, appInfo, resultCallback, false);
                measurementHost.runOnService(task);
                return;
            default:
                enabled = false;
                MeasurementUtils utils = this.service.a.utils;
                SessionController6.requireInitialized(utils);
                AppMeasurementDynamiteService serviceRef = this.service;
                // A null measurementEnabled counts as disabled, so the callback gets true only
                // when the flag is explicitly true.
                if (serviceRef.a.measurementEnabled != null && serviceRef.a.measurementEnabled.booleanValue()) {
                    enabled = true;
                }
                utils.deliverBoolean(this.callback, enabled);
                return;
        }
    }
}
