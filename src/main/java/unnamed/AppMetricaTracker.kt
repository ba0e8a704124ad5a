package unnamed

/** The AppMetrica tracker; it keeps the device id hash once AppMetrica reports it. */
interface AppMetricaTracker {
    var deviceIdHash: String?
}
