package unnamed

/**
 * A metric trace ready to be reported, as the metrics reporter builds it and the composite metric body sends it.
 */
data class ReportPayload(
    val durationMs: Long,
    val id: Long,
    val name: String,
    val appBuild: Long,
    val appMetricaId: String,
    val analyticsId: String,
    val startedAtMs: Long,
    val stoppedAtMs: Long,
    val osVersion: String,
    val deviceClass: String,
    val networkType: String,
    val networkSignal: Int,
    val isVpn: String,
    val deviceName: String,
    val deviceId: String,
    val appVersion: String,
    val osName: String,
    val platform: String,
    val params: Map<String, String>,
    val segments: List<TraceEvent>,
)
