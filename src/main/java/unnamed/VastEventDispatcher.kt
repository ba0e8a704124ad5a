/*
 * Turns one VastEvent into at most one AdEventPayload and emits it on eventChannel. The event's
 * code selects the AdEvent. Most codes reuse toEventMap for their metrics, while the send,
 * rule-response and error cases build their own EnumMap of AdField values. For code 4 with a
 * request id, the failure is also passed to exceptionHandler.report before the error payload is
 * built. Codes that match no case produce nothing.
 */
package unnamed

import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope

class VastEventDispatcher(
    private val event: VastEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With nested receivers, unqualified names are looked up on event first and then on
        // VideoInstreamAnalyticsAddon.
        with(VideoInstreamAnalyticsAddon) {
            with(event) {
                // orEmpty keeps a null ruleId out of the metric maps, and key is reused as RULE_ID
                // in every hand-built map below.
                val key = ruleId?.toString().orEmpty()
                // code is matched by exact equality, so a value equal to none of the listed
                // constants falls to else and nothing is emitted.
                val eventPayload = when (code) {
                    // AD_SEND lists the request, template, format, owner and AC request ids, but
                    // no trace id or error code.
                    2 -> {
                        // EnumMap copies the map and iterates in AdField declaration order, not in
                        // the order written here.
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_SEND,
                            metrics = EnumMap(
                                mapOf(
                                    AdField.RULE_ID to key,
                                    AdField.ADS_REQUEST_ID to adsRequestId.orEmpty(),
                                    AdField.ADS_URL_TEMPLATE_ID to templateId.orEmpty(),
                                    AdField.AD_FORMAT to adFormat.orEmpty(),
                                    AdField.ADS_OWNER_ID to ownerId.orEmpty(),
                                    AdField.AC_REQUEST_ID to acRequestId.orEmpty(),
                                )
                            )
                        )
                    }

                    4 -> {
                        // Without a requestId, code 4 becomes AD_RECEIVE with toEventMap metrics;
                        // with one, it is reported to exceptionHandler and becomes AD_ERROR.
                        if (requestId == null) {
                            AdEventPayload(
                                key = adId,
                                event = AdEvent.AD_RECEIVE,
                                metrics = toEventMap()
                            )
                        } else {
                            // The conditions are checked in order, so visitedUrls equal to 0 wins
                            // over reason. Examples: visitedUrls 0 and reason 404 give 1408;
                            // visitedUrls 2 and reason 404 give 404; reason 100 or less gives
                            // 1000; no fetchException gives 1000.
                            val errorCode = when {
                                fetchException != null && fetchException.visitedUrls == 0 -> 1408
                                fetchException != null && fetchException.reason > 100 ->
                                    fetchException.reason

                                else -> 1000
                            }
                            // The report runs before the payload is built, so if it throws,
                            // nothing is emitted; adFmt and adFmtMode are null whenever
                            // fetchException or its semiFilledVast is null.
                            exceptionHandler.report(
                                title = "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f VAST",
                                requestUri = requestUrl,
                                errorCode = errorCode,
                                adTraidId = requestId,
                                ruleId = ruleId,
                                templateId = templateId,
                                errorSource = errorSource,
                                adFmt = fetchException?.semiFilledVast?.adId,
                                adFmtMode = fetchException?.semiFilledVast?.formatMode,
                                videoDuration = durationMs?.toInt(),
                                meta = extra
                            )
                            // Here requestId is known to be non-null, so AD_TRACE_ID needs no
                            // orEmpty, unlike the 4194304 and 8388608 case below. AD_ERROR_CODE
                            // carries the same errorCode given to the report, as a decimal string.
                            AdEventPayload(
                                key = adId,
                                event = AdEvent.AD_ERROR,
                                metrics = EnumMap(
                                    mapOf(
                                        AdField.RULE_ID to key,
                                        AdField.ADS_REQUEST_ID to adsRequestId.orEmpty(),
                                        AdField.ADS_URL_TEMPLATE_ID to templateId.orEmpty(),
                                        AdField.AD_FORMAT to adFormat.orEmpty(),
                                        AdField.ADS_OWNER_ID to ownerId.orEmpty(),
                                        AdField.AD_TRACE_ID to requestId,
                                        AdField.AD_ERROR_CODE to errorCode.toString(),
                                        AdField.AD_ID to fetchException?.semiFilledVast?.adId.orEmpty(),
                                        AdField.CAMPAIGN_ID to fetchException?.semiFilledVast?.campaignId.orEmpty(),
                                        AdField.ADS_FRAMEWORK to "VAST",
                                        AdField.AC_REQUEST_ID to acRequestId.orEmpty(),
                                    )
                                )
                            )
                        }
                    }

                    // Codes 16 through 2097152, and 16777216, differ only in the AdEvent they
                    // select; all of them take their metrics from toEventMap.
                    16 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_START,
                            metrics = toEventMap()
                        )
                    }

                    32 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_MRC_50_1,
                            metrics = toEventMap()
                        )
                    }

                    64 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_MRC_50_2,
                            metrics = toEventMap()
                        )
                    }

                    128 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_MRC_100_1,
                            metrics = toEventMap()
                        )
                    }

                    256 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_MRC_100_2,
                            metrics = toEventMap()
                        )
                    }

                    512 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_25,
                            metrics = toEventMap()
                        )
                    }

                    1024 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_50,
                            metrics = toEventMap()
                        )
                    }

                    2048 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_75,
                            metrics = toEventMap()
                        )
                    }

                    262144 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_CLICK,
                            metrics = toEventMap()
                        )
                    }

                    524288 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_END,
                            metrics = toEventMap()
                        )
                    }

                    1048576 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_SKIP,
                            metrics = toEventMap()
                        )
                    }

                    2097152 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_END_CLOSE,
                            metrics = toEventMap()
                        )
                    }

                    // Both codes map to AD_ERROR with a fixed error code of 1000 instead of code
                    // 4's computed one. The ad id, campaign, duration and skip offset come from
                    // meta, and a null meta still produces these entries through orEmpty and
                    // toSecondsString.
                    4194304, 8388608 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_ERROR,
                            metrics = EnumMap(
                                mapOf(
                                    AdField.RULE_ID to key,
                                    AdField.ADS_REQUEST_ID to adsRequestId.orEmpty(),
                                    AdField.ADS_URL_TEMPLATE_ID to templateId.orEmpty(),
                                    AdField.AD_FORMAT to adFormat.orEmpty(),
                                    AdField.ADS_OWNER_ID to ownerId.orEmpty(),
                                    AdField.AD_TRACE_ID to requestId.orEmpty(),
                                    AdField.AD_ERROR_CODE to 1000.toString(),
                                    AdField.AD_ID to meta?.adId.orEmpty(),
                                    AdField.CAMPAIGN_ID to meta?.campaignId.orEmpty(),
                                    AdField.AD_DUR to meta?.duration.toSecondsString(),
                                    AdField.ADS_SKIPT to meta?.skipOffset.toSecondsString(),
                                    AdField.ADS_FRAMEWORK to "VAST",
                                    AdField.AC_REQUEST_ID to acRequestId.orEmpty(),
                                )
                            )
                        )
                    }

                    16777216 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_CLOSE_ON_CLICK,
                            metrics = toEventMap()
                        )
                    }

                    // Code 1 reports the rule response, and ADS_SECTION is 1 when sectionEnabled
                    // is true and 0 otherwise.
                    1 -> {
                        AdEventPayload(
                            key = adId,
                            event = AdEvent.AD_RULE_RESPONSE,
                            metrics = EnumMap(
                                mapOf(
                                    AdField.RULE_ID to key,
                                    AdField.ADS_SECTION to if (sectionEnabled) "1" else "0",
                                    AdField.AC_REQUEST_ID to acRequestId.orEmpty(),
                                )
                            )
                        )
                    }

                    else -> {
                        // A null here marks an unmatched code, which the let below skips.
                        null
                    }
                }

                // let runs only for a non-null payload, so each invocation emits at most once.
                eventPayload?.let {
                    // both values are read but not used
                    AdSdkHolder.logger.value
                    it.event.name
                    // Emitting is the last step, and everything above only builds the payload.
                    eventChannel.emit(it)
                }
            }
        }
    }
}
