/*
 * Loads the VAST responses of one ad group's ad breaks, one break after another, and reports each
 * step as an event on the bus. activate starts a coroutine that walks the break chain from the
 * break after the last one received. For each break it fills in the template URLs, requests every
 * waterfall URL in parallel, picks one response and emits it. lastReceivedAdBreakIndex keeps
 * progress across deactivate and activate, so a later activate resumes rather than restarts.
 * deactivate cancels the running work but keeps the scope usable.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.loader

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBusTx
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakReceivedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakSelectedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakStartLoadEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderCompletedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderVastReceivedEvent
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.vast.VastDB
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.backend.tools.UrlParamFiller
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi
import kotlin.coroutines.coroutineContext

/**
 * Отвечает за запрос рекламных vast
 * В этом классе производится последовательная загрузка [AdBreak]'в
 *
 * [activate] начинает загрузку vast  (сейчас - использует [scope] c dispatcher'ом [loadVastDispatcher])
 * [deactivate] отменяет начатую загрузку
 *
 * @property ruleId id правила (может быть null, если не будет задано правило)
 * @property adGroup группа рекламы
 */
internal class AdGroupVastSequentialLoader(
    private val ruleId: Int?,
    private val adGroup: AdGroup,
    eventBusTx: EventBusTx<in AdGroupVastLoaderEvent>,
    loadVastDispatcher: CoroutineDispatcher,
    private val urlParamFiller: UrlParamFiller = AdSdkDi.toolsModule.urlParamFiller,
    private val vastRepository: VastDB = AdSdkDi.vastModule.vastDB,
) {

    /**
     * The bus only receives events, so holding it as the exact event type is enough for emit to
     * accept every loader event.
     */
    @Suppress("UNCHECKED_CAST")
    private val eventBusTx = eventBusTx as EventBusTx<AdGroupVastLoaderEvent>
    private val selfLogTag = "AdGroupVastSequentialLoader"

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so activate can launch again
     * later.
     */
    private val scope = CoroutineScope(SupervisorJob() + loadVastDispatcher)
    private val adBreaks = adGroup.adBreaksChain

    /**
     * Both volatile fields are read inside coroutines on the load dispatcher while other threads
     * may set or read them.
     */
    @Volatile
    private var tag: String = selfLogTag

    @Volatile
    var lastReceivedAdBreakIndex: Int = NULL_AD_BREAK_INDEX
        private set

    /**
     * With 3 breaks the loader is finished at index 2; with an empty chain size - 1 is -1, equal
     * to the initial value, so activate returns at once.
     */
    val isFinished: Boolean get() = lastReceivedAdBreakIndex == adBreaks.size - 1

    fun attachParentLogTag(logTag: String) {
        tag = "$logTag $selfLogTag"
    }

    /**
     * Начать загрузку рекламных vast
     */
    fun activate() {
        AdSdkLogger.d(tag, "activate")

        AdSdkLogger.v(tag, "lastReceivedAdBreakIndex = $lastReceivedAdBreakIndex, isFinished = $isFinished")
        if (isFinished) {
            AdSdkLogger.d(tag, "всё загружено, не стартуюсь")
            return
        }

        // If breaks 0 and 1 were already received, loading resumes at 2.
        val startIndex = lastReceivedAdBreakIndex + 1
        scope.launch {
            // Any failure, including one rethrown by awaitAll, ends the loop and is only logged.
            runCatching {
                AdSdkLogger.d(
                    tag, "буду загружать: $startIndex .. ${adBreaks.size}"
                )

                // Each break is awaited fully before the next one starts, which keeps the order
                // sequential.
                for (i in startIndex until adBreaks.size) {
                    coroutineContext.ensureActive()
                    loadAdBreak(i.asAdBreakIndex(), adBreaks[i])
                }
            }.onFailure { e ->
                AdSdkLogger.e(tag, "ошибка: $e")
            }

            AdSdkLogger.d(tag, "завершена загрузка группы")
            // After a cancellation this throws, so only a run that was not cancelled emits the
            // completed event.
            ensureActive()
            AdGroupVastLoaderCompletedEvent().emitOutside()
        }
    }

    /**
     * Отменить начатую загрузку
     */
    fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")
        // Cancelling only the children leaves the scope alive for a later activate.
        scope.coroutineContext.cancelChildren()
    }

    private suspend fun loadAdBreak(
        adBreakIndex: AdBreakIndex,
        adBreak: AdBreak
    ) {
        AdSdkLogger.d(tag, "загружаю [$adBreakIndex], размер водопада = ${adBreak.templateUrlsOrdered.size}")

        // The filled URLs keep the waterfall order, so their indexes line up with the responses
        // below.
        val vastParamUrlOrdered = urlParamFiller.fillUrlParams(adBreak.templateUrlsOrdered, ruleId, adGroup, adBreakIndex.value)

        coroutineContext.ensureActive()
        // The requests are launched in the loader's scope, so deactivate cancels them as well.
        val waterfallVasts = vastParamUrlOrdered.mapIndexed { _, vastUrl ->
            scope.async {
                AdGroupVastLoaderAdBreakStartLoadEvent(adBreakIndex.value, vastUrl).emitOutside()
                vastRepository.getVast(vastUrl, adBreak.xmlTimeout).also { waterfallVast ->
                    coroutineContext.ensureActive()
                    AdGroupVastLoaderAdBreakReceivedEvent(adBreakIndex.value, vastUrl, waterfallVast).emitOutside()
                }
            }
        }
        // The choice uses waterfall position, not arrival order, once every request has answered.
        val (indexOfSelectedElement, waterfallVast) = waterfallVasts.awaitAll().let { waterfallVastList ->
            coroutineContext.ensureActive()
            waterfallVastList.chooseVastIndex().let { it to waterfallVastList[it] }
        }
        AdGroupVastLoaderAdBreakSelectedEvent(
            adBreakIndex = adBreakIndex.value,
            requestUrl = vastParamUrlOrdered[indexOfSelectedElement],
            result = waterfallVast,
        ).emitOutside()

        AdGroupVastLoaderVastReceivedEvent(adBreakIndex.value, waterfallVast).emitOutside()

        // Set only after the selection events, so a break interrupted midway is loaded again on
        // the next activate.
        lastReceivedAdBreakIndex = adBreakIndex.value
    }

    /**
     * For [other, AdVast, AdVast] this returns 1. If no entry is Vast.AdVast, it returns 0, so the
     * first response is still emitted.
     */
    private fun List<Vast>.chooseVastIndex(): Int {
        val indexOfAdVast = indexOfFirst { it is Vast.AdVast }
        if (indexOfAdVast != -1) {
            AdSdkLogger.v(tag, "выбран vast с индексом $indexOfAdVast")
            return indexOfAdVast
        } else {
            AdSdkLogger.v(tag, "нет валидного васт, выбираю 0")
            return 0
        }
    }

    fun AdGroupVastLoaderEvent.emitOutside() {
        eventBusTx.emit(this)
    }

    private fun Int.asAdBreakIndex(): AdBreakIndex = AdBreakIndex(this)

    private companion object {

        // -1 means nothing received yet, making the first startIndex 0.
        private const val NULL_AD_BREAK_INDEX = -1

    }
}
