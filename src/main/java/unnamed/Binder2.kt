package unnamed

import android.os.Build
import kotlin.coroutines.CoroutineContext

class Binder2(
    flag: CoroutineContext,
    val analyticsTransport: CompositeMetricTransport,
    val appInfoProvider: CompositeMetricAppInfo
) {

    suspend fun reportNetworkSegments(trace: MetricRecord) {
        // Request and parse segments are paired by the request path.
        val requestSegments = mutableMapOf<String?, MetricEntry>()
        val parseSegments = mutableMapOf<String?, MetricEntry>()
        val otherSegments = mutableListOf<MetricEntry>()

        // Keys are the extracted path, or null when the url attribute is missing or not a string;
        // a later segment with the same key replaces an earlier one.
        trace.segments.forEach { (_, segment) ->
            val attributes = segment.attributes
            val name = segment.name
            when (name) {
                "NetworkRequestSegment" -> {
                    val path = (attributes["url"] as? String)?.let { extractPathAfterHost(it) }
                    requestSegments[path] = segment
                }
                "ParseNetworkResponseSegment" -> {
                    val path = (attributes["url"] as? String)?.let { extractPathAfterHost(it) }
                    parseSegments[path] = segment
                }
                else -> otherSegments.add(segment)
            }
        }

        val otherEvents = otherSegments.map { segment ->
            TraceEvent(
                segment.durationMs,
                segment.name,
                segment.order,
                segment.attributes.mapValues { it.value.toString() },
                segment.startTimeMs,
                segment.endTimeMs
            )
        }

        // Only request segments produce combined events, so a parse segment whose path matches no
        // request is dropped.
        val combinedEvents = requestSegments.map { (path, networkReq) ->
            val parseResp = parseSegments[path]
            val enrichedPayload = networkReq.attributes.toMutableMap().apply {
                // A missing parse segment yields -1 for both added fields; every payload value is
                // later stringified, so -1 becomes "-1".
                put("parse_response_duration_ms", parseResp?.durationMs ?: -1L)
                put("response_kb", parseResp?.attributes?.get("response_kb_size") ?: -1L)
            }
            TraceEvent(
                networkReq.durationMs,
                networkReq.name,
                networkReq.order,
                enrichedPayload.mapValues { it.value.toString() },
                networkReq.startTimeMs,
                networkReq.endTimeMs
            )
        }

        // Unpaired segments come first, followed by the combined request events in map order.
        val events = otherEvents + combinedEvents

        val durationMs = trace.durationMs
        // Absent provider values fall back to -1 here and for the signal, and to "unknown" for the
        // VPN flag.
        val currencyBalance = appInfoProvider.userId() ?: -1L
        val traceName = trace.name
        val osVersion = Build.VERSION.RELEASE
        val clientId = appInfoProvider.deviceClass()
        val connectionType = appInfoProvider.networkType()
        val level = appInfoProvider.networkSignal() ?: -1
        val enabled = appInfoProvider.isVpn()?.toString() ?: "unknown"
        val storeName = appInfoProvider.deviceId()
        val locale = appInfoProvider.deviceName()
        val model = appInfoProvider.appVersion()
        val totalMemory = appInfoProvider.appBuild()
        val versionName = appInfoProvider.appMetricaId()
        val platformName = appInfoProvider.analyticsId()

        val payload = ReportPayload(
            durationMs,
            currencyBalance,
            traceName,
            totalMemory,
            versionName,
            platformName,
            trace.startTimeMs,
            trace.endTimeMs,
            osVersion,
            clientId,
            connectionType,
            level,
            enabled,
            locale,
            storeName,
            model,
            "android",
            "renritec",
            trace.attributes,
            events
        )

        // A failed send is ignored.
        runCatching {
            analyticsTransport.send(payload)
        }
    }

    companion object {
        @JvmStatic
        fun extractPathAfterHost(url: String): String {
            // Blank input is returned unchanged.
            if (url.isBlank()) return url
            val prefix = "renritec.ru/"
            // Start follows the first prefix match, or is 0 without one; end is the first question
            // mark, or the string length if there is none.
            val start = url.indexOf(prefix).let { if (it == -1) 0 else it + prefix.length }
            val end = url.indexOf("?").let { if (it == -1) url.length else it }
            // Clamping start to end turns a question mark that sits before the prefix end into an
            // empty result; for example, "api/items?id=3" with no prefix gives "api/items".
            return url.substring(start.coerceAtMost(end), end)
        }
    }
}
