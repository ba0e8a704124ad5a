/*
 * Callback that updates the owning reporter's deviceId. A successful receive copies the reporter's
 * apiKey into it, and a request error clears it to null.
 */
package unnamed;

import io.appmetrica.analytics.StartupParamsCallback;
import io.appmetrica.analytics.StartupParamsItem;

import java.util.Map;

public final class StartupParamsReceiver implements StartupParamsCallback {
    public final AppMetricaReporter owner;

    public StartupParamsReceiver(AppMetricaReporter appMetricaReporter) {
        this.owner = appMetricaReporter;
    }

    public final void onReceive(Result result) {
        AppMetricaReporter reporter = this.owner;
        reporter.deviceId = reporter.apiKey;
    }

    public final void onRequestError(Reason reason, Result result) {
        AppMetricaReporter reporter = this.owner;
        reporter.deviceId = null;
        // A null result gives an empty hash.
        String deviceIdHash = result != null ? result.getDeviceIdHash() : null;
        if (deviceIdHash == null) {
            deviceIdHash = "";
        }
        Map<String, StartupParamsItem> map = result != null ? (Map) result.getParameters() : null;
        // A null result or null parameter map falls back to the shared empty map.
        Map parameters = map == null ? ConfigKeys.EMPTY_MAP : map;
        Strings.trimIndent("\n                reason=" + reason + "\n                deviceIdHash=" + deviceIdHash + "\n                parameters=" + parameters + "\n            ");
    }
}
