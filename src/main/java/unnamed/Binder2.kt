package unnamed

import android.os.Build

class Binder2(
    flag: Flag,
    val analyticsTransport: AnalyticsTransport,
    val appInfoProvider: AppInfoProvider
) {

    /**
     * Request segments with no parse segment still produce an event. Parse segments with no
     * matching request path are dropped.
     */
    suspend fun reportNetworkSegments(trace: MetricRecord) {
        // Request and parse segments are paired by the request path.
        val requestSegments = mutableMapOf<String?, MetricEntry>()
        val parseSegments = mutableMapOf<String?, MetricEntry>()
        val otherSegments = mutableListOf<MetricEntry>()

        trace.segments.forEach { (_, segment) ->
            val attributes = segment.attributes
            val name = segment.name
            when (name) {
                "NetworkRequestSegment" -> {
                    // A missing or non-string url gives a null key. Segments sharing a path
                    // overwrite each other, so the last one wins.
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

        val combinedEvents = requestSegments.map { (path, networkReq) ->
            val parseResp = parseSegments[path]
            val enrichedPayload = networkReq.attributes.toMutableMap().apply {
                // -1 marks a request with no parse segment for its path.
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

        // Other segments come first, then the request events.
        val events = otherEvents + combinedEvents

        val durationMs = trace.durationMs
        // -1, "unknown" and "" are used when the provider returns null.
        val currencyBalance = appInfoProvider.fetchBalance() ?: -1L
        val traceName = trace.name
        val osVersion = Build.VERSION.RELEASE
        val clientId = appInfoProvider.fetchClientId()
        val connectionType = appInfoProvider.environment().connection().type()
        val level = appInfoProvider.environment().level() ?: -1
        val enabled = appInfoProvider.environment().enabled()?.toString() ?: "unknown"
        val appInfo = appInfoProvider.appInfo
        val storeName = appInfo.store.name
        val locale = currentLocale()
        val deviceInfo = appInfoProvider.deviceInfo
        val model = deviceInfo.model()
        val totalMemory = deviceInfo.totalMemory()
        val versionName = appInfo.version.name ?: ""
        val platformName = appInfo.platform.name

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
            analyticsTransport.store.value.update(ReportUpdate(payload, analyticsTransport, 7.toByte()))
        }
    }

    companion object {
        @JvmStatic
        fun extractPathAfterHost(url: String): String {
            if (url.isBlank()) return url
            val prefix = "renritec.ru/"
            val start = url.indexOf(prefix).let { if (it == -1) 0 else it + prefix.length }
            val end = url.indexOf("?").let { if (it == -1) url.length else it }
            // If "?" comes before the prefix, start is capped at end and the result is empty.
            return url.substring(start.coerceAtMost(end), end)
        }
    }
}
