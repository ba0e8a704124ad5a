/*
 * Turns a Stat into an OfflineAnalyticsStatEvent and passes it to the promo controller from
 * CompositeMetricsConfig rather than sending it to the url. Video stats carry the cvid, generated
 * id, method string and url. API stats carry the generated id as partner id, the public name as
 * request path, and args decoded from the url string as JSON.
 */
package ru.renritec.common.optionsanalytics.main.senders

import templates.TemplateBuilder
import ru.renritec.player.plugin.renritec.cvid.CvidManager
import statsender.StatSenderBase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.shared.offlineanalytics.CompositeMetricsConfig
import ru.renritec.multiplatform.shared.offlineanalytics.OfflineAnalyticsStatEvent
import ru.renritec.player.analytics.options.based.core.models.Stat

class OfflineStatSender(
    templateBuilder: TemplateBuilder,
    private val offlineAnalyticsManagerProvider: CompositeMetricsConfig,
    private val cvidManager: CvidManager,
) : StatSenderBase(
    templateBuilder
) {
    override suspend fun internalSend(url: String, stat: Stat) {
        val cvid = cvidManager.getCvid()

        // The when is an expression with no else branch, so VideoStat and VideoStatApi are the
        // only Stat cases it handles.
        val offlineStatEvent = when (stat) {
            is Stat.VideoStat -> {
                val videoId = stat.generatedId
                val methodStr = stat.methodStr.orEmpty()
                // toSeconds truncates, so a cvid time of 1999 ms gives a timestamp of 1.
                val timestamp = TimeUnit.MILLISECONDS.toSeconds(cvidManager.getCvidTimeMillis())
                OfflineAnalyticsStatEvent.Video(
                    timestamp = timestamp,
                    cvid = cvid,
                    videoId = videoId,
                    method = methodStr,
                    url = url
                )
            }

            is Stat.VideoStatApi -> {
                val partnerId = stat.generatedId
                val requestPathStr = stat.publicNameStr
                val timestamp = TimeUnit.MILLISECONDS.toSeconds(cvidManager.getCvidTimeMillis())
                // Decoding runs on Dispatchers.IO; if url is not a JSON object of string values,
                // args fall back to an empty map and the event is still sent.
                val args = withContext(Dispatchers.IO) {
                    runCatching<Map<String, String>> {
                        Json.decodeFromString(url)
                    }.getOrElse { emptyMap() }
                }
                OfflineAnalyticsStatEvent.Api(
                    partnerId = partnerId,
                    requestPath = requestPathStr,
                    timestamp = timestamp,
                    args = args,
                    url = url
                )
            }
        }

        offlineAnalyticsManagerProvider.getPromoController().sendEvent(offlineStatEvent)
    }

}
