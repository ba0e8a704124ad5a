package unnamed

import io.appmetrica.analytics.StartupParamsCallback
import ru.renritec.app.RtApp

/** Hands the device id hash from AppMetrica's startup params on to the tracker. */
class AppMetricaStartupListener(
    private val tracker: AppMetricaTracker,
    private val app: RtApp,
) : StartupParamsCallback {

    override fun onReceive(result: StartupParamsCallback.Result?) {
        tracker.deviceIdHash = result?.deviceIdHash
    }

    override fun onRequestError(reason: StartupParamsCallback.Reason, result: StartupParamsCallback.Result?) {
        AppLog.error("AppMetrica startup params request failed: $reason")
    }
}
