/*
 * Sends the analytics record for an ad rule response, with the same launch, getParams and send
 * flow as the ad-receive handler. Its map holds only the getParams() values, the stored last event
 * values and ads_rule_id. Both private lateinit fields must be set before processEvent's coroutine
 * runs.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import kotlinx.coroutines.launch
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

/**
 * Овтечает за аналитику запроса в ssp и ответа с ruleId
 */
class AdRuleResponseHandler: StatHandler() {
    private lateinit var playerStatSender: PlayerStatSender
    private lateinit var stat: PlayerStat

    override fun processEvent(event: SourceEvent) {
        scope.launch {
            val params = getParams {
                // Any event that is not AdRuleResponse fails this cast inside the coroutine.
                addParameters((event as PlayerSourceEvents.Ad.AdRuleResponse).info, it)
            }
            playerStatSender.send(stat, params)
        }
    }

    private suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        // Written last, so this value replaces any ads_rule_id from the merged maps, and a missing
        // rule id becomes "".
        parameters["ads_rule_id"] = info.paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value].orEmpty()
    }
}
