package unnamed;

/**
 * type picks the query: 0 app id, 1 cached instance id, 2 event id, 3 screen name. Any other value
 * asks for the screen class.
 */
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
        AnalyticsHelper appMeasurementDynamiteService = this.helper;
        switch (this.type) {
            case 0:
                MeasurementApi gmpMessenger = appMeasurementDynamiteService.messenger;
                // The helper's messenger must be non-null by the time the task executes.
                ResourceUtils.checkNotNull(gmpMessenger);
                gmpMessenger.getGmpAppId(this.callback);
                return;
            case 1:
                MeasurementApi instanceIdMessenger = appMeasurementDynamiteService.messenger;
                ResourceUtils.checkNotNull(instanceIdMessenger);
                instanceIdMessenger.getCachedAppInstanceId(this.callback);
                return;
            case 2:
                MeasurementApi eventIdMessenger = appMeasurementDynamiteService.messenger;
                ResourceUtils.checkNotNull(eventIdMessenger);
                eventIdMessenger.generateEventId(this.callback);
                return;
            case 3:
                MeasurementApi screenNameMessenger = appMeasurementDynamiteService.messenger;
                ResourceUtils.checkNotNull(screenNameMessenger);
                screenNameMessenger.getCurrentScreenName(this.callback);
                return;
            // Covers every type outside 0–3, matching the default in notifyFailure.
            default:
                MeasurementApi screenClassMessenger = appMeasurementDynamiteService.messenger;
                ResourceUtils.checkNotNull(screenClassMessenger);
                screenClassMessenger.getCurrentScreenClass(this.callback);
                return;
        }
    }

    @Override // unnamed.TimedTask
    public final void notifyFailure() {
        switch (this.type) {
            case 0:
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
