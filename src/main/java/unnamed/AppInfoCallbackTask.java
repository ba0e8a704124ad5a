/*
 * Routes one of five read requests to the measurement API held by an AnalyticsHelper and delivers
 * the answer through a BlockingResult. The type byte picks the request: 0 the GMP app id, 1 the
 * cached app instance id, 2 a generated event id, 3 the current screen name, and any other value
 * the current screen class. execute makes the chosen call, and notifyFailure completes the same
 * callback with null when the task fails, so whoever waits on the BlockingResult gets a value
 * either way.
 */
package unnamed;

import java.util.Objects;

public final class AppInfoCallbackTask extends TimedTask {
    public final byte type;
    public final BlockingResult callback;
    public final AnalyticsHelper helper;

    public AppInfoCallbackTask(AnalyticsHelper appMeasurementDynamiteService, BlockingResult blockingResult, byte b) {
        super(appMeasurementDynamiteService, true);
        this.type = b;
        this.callback = blockingResult;
        this.helper = appMeasurementDynamiteService;
    }

    @Override // unnamed.TimedTask
    public final void execute() {
        // Each branch reads the messenger when the task runs, not when it is built; if it is
        // unset, requireNonNull throws a NullPointerException with the message "null reference"
        // and the call is not made.
        AnalyticsHelper appMeasurementDynamiteService = this.helper;
        switch (this.type) {
            case 0:
                MeasurementApi gmpMessenger = appMeasurementDynamiteService.messenger;
                Objects.requireNonNull(gmpMessenger, "null reference");
                gmpMessenger.getGmpAppId(this.callback);
                return;
            case 1:
                MeasurementApi instanceIdMessenger = appMeasurementDynamiteService.messenger;
                Objects.requireNonNull(instanceIdMessenger, "null reference");
                instanceIdMessenger.getCachedAppInstanceId(this.callback);
                return;
            case 2:
                MeasurementApi eventIdMessenger = appMeasurementDynamiteService.messenger;
                Objects.requireNonNull(eventIdMessenger, "null reference");
                eventIdMessenger.generateEventId(this.callback);
                return;
            case 3:
                MeasurementApi screenNameMessenger = appMeasurementDynamiteService.messenger;
                Objects.requireNonNull(screenNameMessenger, "null reference");
                screenNameMessenger.getCurrentScreenName(this.callback);
                return;
            // Values above 3, and negative bytes, all land here and ask for the screen class.
            default:
                MeasurementApi screenClassMessenger = appMeasurementDynamiteService.messenger;
                Objects.requireNonNull(screenClassMessenger, "null reference");
                screenClassMessenger.getCurrentScreenClass(this.callback);
                return;
        }
    }

    @Override // unnamed.TimedTask
    public final void notifyFailure() {
        switch (this.type) {
            case 0:
                // The failure result is null for every type; the switch only mirrors the cases of
                // execute.
                this.callback.setResult(null);
                return;
            case 1:
                this.callback.setResult(null);
                return;
            case 2:
                this.callback.setResult(null);
                return;
            case 3:
                this.callback.setResult(null);
                return;
            default:
                this.callback.setResult(null);
                return;
        }
    }
}
