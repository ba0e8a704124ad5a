/*
 * Builds and sends ad analytics for one configured stat. sendAdStat launches a coroutine on the
 * handler's scope that passes the stat and a parameter map to the sender. The base getParams fills
 * the map together with addParameters, which adds common parameters, then the stored accumulative
 * parameters, then the ad-specific fields from AdAnalyticInfo. The class is open, and the stat is
 * visible to subclasses.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.renritec.models.AdAnalyticInfo
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder

/**
 * The store writer given to the base handler is created from the same parametersStorage that
 * addParameters later reads.
 */
open class BaseAdHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,

    protected val stat: Stat,
    private val templateBuilder: TemplateBuilder,
    private val playerStatSender: PlayerStatSender,
    private val parametersBuilder: ParametersBuilder,
) : StatHandler(
    scope,
    parametersStorage,
    storeWritersFactory.create(parametersStorage)
) {

    fun sendAdStat(adEventInfo: AdAnalyticInfo) {
        scope.launch {
            playerStatSender.send(
                stat = stat,
                parameters = getParams {
                    addParameters(adEventInfo, it)
                }
            )
        }
    }

    private suspend fun addParameters(info: AdAnalyticInfo, map: MutableMap<String, String>) {
        // Only a postroll position counts as final, and every other position type gives "0".
        map["final"] = if (info.adsPositionType == AdsPositionType.Postroll) {
            "1"
        } else {
            "0"
        }
        map["event_name"] = stat.name ?: ""

        val commonParams = parametersBuilder.getParams()
        map.putAll(commonParams)

        val storeParams = parametersStorage.getParamsValuesAsMap()
        map.putAll(storeParams)

        // Ad fields are written after the common and stored parameters, so they replace any keys
        // with the same name. Missing nullable values become empty strings.
        map[ADS_ID] = info.adId ?: ""
        map[ADS_URL] = info.adUrl
        map[ADS_FORMAT] = info.adFormat
        map[ADS_OWNER_ID] = info.adOwnerId ?: ""
        map[ADS_ERROR_CODE] = info.errorCode ?: ""
        map[ADS_TRACE_ID] = info.errorUuid ?: ""
        map[ADS_CAMPAIGN_ID] = info.campaignId ?: ""
        map[ADS_FRAMEWORK] = info.adFramework
        map[ADS_REQUEST_ID] = info.adsRequestId
        // The template is built from the ad URL and the map as filled so far, so ad_dur, ads_skipt
        // and ads_rule_id are added only after this point. The result is percent-encoded with
        // Uri.encode, and a failure while building or encoding leaves an empty string.
        map[ADS_URL_TEMPLATE] = runCatching {
            Uri.encode(templateBuilder.build(info.adUrl, map))
        }.getOrNull() ?: ""
        map[AD_DUR] = info.adDur ?: ""
        map[ADS_SKIP] = info.adSkipt ?: ""
        map[ADS_RULE_ID] = info.adRuleId
    }

    companion object {

        const val DEFAULT_VALUE = 0
        private const val ADS_ID = "ad_id"
        private const val ADS_URL = "ads_url"
        private const val ADS_URL_TEMPLATE = "ads_url_template"
        private const val ADS_FORMAT = "adformat"
        private const val ADS_OWNER_ID = "ads_owner_id"
        private const val ADS_ERROR_CODE = "ad_errorcode"
        private const val ADS_TRACE_ID = "ad_traceid"
        private const val ADS_CAMPAIGN_ID = "campaign_id"
        private const val ADS_FRAMEWORK = "ads_framework"
        private const val ADS_REQUEST_ID = "ads_request_id"
        private const val AD_DUR = "ad_dur"
        private const val ADS_SKIP = "ads_skipt"
        private const val ADS_RULE_ID = "ads_rule_id"
    }
}
