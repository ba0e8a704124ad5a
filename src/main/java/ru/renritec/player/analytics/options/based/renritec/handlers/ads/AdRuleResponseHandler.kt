/*
 * Reports ad-rule responses for one stat's video: each matching AdRuleResponse event starts a
 * coroutine that collects parameters and hands them with the stat to the sender. The map is filled
 * in a fixed order, so later keys overwrite earlier ones with the same name. The store writers
 * built for the superclass are bound to this handler's own parameters storage.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.getParamsLastValuesAsMap
import ru.renritec.player.analytics.options.based.renritec.models.AdSectionInfo

internal class AdRuleResponseHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    private val stat: Stat,
    private val playerStatSender: PlayerStatSender,
    private val parametersBuilder: ParametersBuilder,
) : StatHandler(scope, parametersStorage, storeWritersFactory.createStoreWriters(parametersStorage)) {

    /**
     * Sets this handler's early-creation flag to true instead of inheriting the base value.
     */
    override val isEarlyCreated: Boolean = true

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        when (event) {
            is AdSourceEvent.AdRuleResponse -> {
                // Only responses for this stat's video are reported
                if (event.info.videoId == stat.videoId) {
                    sendAdStat(event.info)
                }
            }

            else -> {
                /* no-op */
            }
        }
    }

    /**
     * Returns at once; the send happens later in the handler's scope.
     */
    fun sendAdStat(info: AdSectionInfo) {
        // Parameters are read inside the coroutine, so stored values are those present when it
        // runs, not when the event arrived, and separate sends are not ordered.
        scope.launch {
            val params = getParams {
                addParameters(info, it)
            }
            playerStatSender.send(stat, params)
        }
    }

    /**
     * Entries are written in order: event name, builder parameters, latest stored values, then the
     * two ad fields, which therefore always keep their values from info.
     */
    suspend fun addParameters(
        info: AdSectionInfo,
        parameters: MutableMap<String, String>
    ) {
        // A null stat name is replaced so the key is present, though later entries with this key
        // can replace it.
        parameters["event_name"] = stat.name ?: ""
        parameters.putAll(parametersBuilder.getParams())
        parameters.putAll(parametersStorage.getParamsLastValuesAsMap())
        parameters["ads_section"] = info.adsSection
        parameters["ads_rule_id"] = info.adRuleId
    }
}
