/*
 * Loads the VAST responses for one ad group, one ad break at a time in list order, while the URLs
 * inside a single break are fetched in parallel. activate starts a coroutine that fills the macros
 * in each break's URL templates, loads every URL, and picks one result per break. Progress is kept
 * in lastLoadedIndex, so a later activate resumes after the last finished break. deactivate
 * cancels the work in flight. Each step is reported through the event bus as loading, loaded,
 * selected and update events, with a group-loaded event at the end.
 */
package ru.renritec.adsdk.video.backend.adsloader.internal.internal.loader

import urlfill.UrlParamFiller
import androidx.appcompat.widget.y_2
import androidx.fragment.app.E_2
import androidx.lifecycle.d0_2
import di.ModuleRegistry
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import events.AdGroupLoaded
import events.VastEvent
import events.VastLoaded
import events.VastLoading
import events.VastSelected
import events.VastUpdate
import logging.adSdkLogger
import requestid.AdsRequestId
import ru.renritec.adsdk.banner.ui.TaggedLog
import ru.renritec.adsdk.video.backend.adsloader.internal.eventbus.EventBusSender
import ru.renritec.adsdk.video.backend.service.vast.VastStorageImpl
import vastresult.VastResult
import ads.AdBreak
import ads.AdGroup

/**
 * Загрузчик для адгруппы. Один adbreak это один или несколько vast.
 * Внутри adBreak все ссылки на вастики загружаются параллельно, но adbreak-и в рамках одной adgroup загружаются последовательно
 */
internal class AdGroupVastSequentialLoader(
    private val videoId: String,
    private val breakIndex: Int?,
    private val adGroup: AdGroup,
    private val eventBusTx: EventBusSender,
    loadVastDispatcher: CoroutineDispatcher
) {
    /**
     * Both services come from ModuleRegistry once, when the loader is built, and are shared by
     * every break.
     */
    private val urlParamFiller: UrlParamFiller =
        ModuleRegistry.urlParamFillerProvider.lazyValue.value
    private val vastRepository: VastStorageImpl =
        ModuleRegistry.vastStorageProvider.lazyValue.value
    private val logTag = TAG
    private val adBreaks = adGroup.adBreaks

    @Volatile
    private var logPrefix: String = TAG

    /**
     * The SupervisorJob keeps the scope usable after a child fails or is cancelled, so activate
     * can run again after deactivate.
     */
    private val scope = CoroutineScope(SupervisorJob() + loadVastDispatcher)

    @Volatile
    private var lastLoadedIndex: Int = -1


    /**
     * Запускает загрузку adbreak-ов, начиная со следующего после последнего загруженного,
     * если загружены ещё не все
     */
    fun activate() {
        TaggedLog.log(logPrefix, " : activate", adSdkLogger, "AdSDK[Video]")
        d0_2.b(
            logPrefix,
            " : ",
            "lastReceivedAdBreakIndex = $lastLoadedIndex, " +
                "isFinished = ${lastLoadedIndex == adBreaks.size - 1}",
            adSdkLogger,
            "AdSDK[Video]"
        )
        // With an empty break list, size - 1 equals the initial -1, so nothing is launched and no
        // AdGroupLoaded is sent.
        if (lastLoadedIndex == adBreaks.size - 1) {
            TaggedLog.log(logPrefix, " : всё загружено, не стартуюсь", adSdkLogger, "AdSDK[Video]")
            return
        }
        // Example: with 4 breaks and breaks 0 and 1 done, lastLoadedIndex is 1 and loading resumes
        // at break 2.
        val startIndex = lastLoadedIndex + 1
        scope.launch {
            try {
                adSdkLogger.debug(
                    "AdSDK[Video]",
                    "$logPrefix : " + ("буду загружать: " + startIndex + " .. " + adBreaks.size)
                )
                for (adBreakIndex in startIndex until adBreaks.size) {
                    // Checks for cancellation between breaks so deactivate stops the sequence
                    // before the next break starts.
                    coroutineContext.ensureActive()
                    val adBreak = adBreaks[adBreakIndex] as AdBreak
                    loadAdBreak(adBreakIndex, adBreak)
                }
            } catch (th: Throwable) {
                // This also catches CancellationException, so a non-cancel error still ends in
                // AdGroupLoaded, but a cancellation is rethrown by ensureActive below.
                adSdkLogger.error("AdSDK[Video]", "$logPrefix : " + ("ошибка: " + th))
            }
            adSdkLogger.debug("AdSDK[Video]", "$logPrefix : завершена загрузка группы")
            ensureActive()
            publishEvent(
                AdGroupLoaded()
            )
        }

    }

    fun deactivate() {
        TaggedLog.log(logPrefix, " : deactivate", adSdkLogger, "AdSDK[Video]")
        // Cancels only the children, leaving the scope alive, so the loader can be reactivated.
        scope.coroutineContext.cancelChildren()
    }

    //region ALGO
    private suspend fun loadAdBreak(index: Int, adBreak: AdBreak) {
        E_2.b(
            logPrefix,
            " : ",
            "загружаю [" + index + "], размер водопада = " + adBreak.urlTemplates.size,
            adSdkLogger,
            "AdSDK[Video]"
        )
        //выполняем подстановку параметров в шаблоны ссылок
        val adsRequestId = AdsRequestId.current()
        val fillContext = UrlParamFiller.FillContext(
            urlParamFiller.defaultParams.get(),
            urlParamFiller.paramOverrides.values.get(),
            videoId,
            breakIndex,
            adGroup,
            index,
            adsRequestId
        )
        // Works on a copy so the templates stored in the ad group keep their macros for later
        // reloads.
        val vastUrlsSubstituted = adBreak.urlTemplates.copyOf()
        for (urlIndex in vastUrlsSubstituted.indices) {
            vastUrlsSubstituted[urlIndex] =
                urlParamFiller.macroRegex.replace(vastUrlsSubstituted[urlIndex]) { match ->
                    fillContext.resolve(match)
                }
        }

        coroutineContext.ensureActive()

        //кидаем в кашу на загрузку
        val allJobs = vastUrlsSubstituted.map { url ->
            scope.async {
                publishEvent(
                    VastLoading(
                        breakIndex = index,
                        payload = url
                    )
                )

                val vastResult = vastRepository.load(url, adBreak.timeoutMs)

                //выходим, если отменена корутина
                coroutineContext.ensureActive()
                publishEvent(
                    VastLoaded(
                        breakIndex = index,
                        sourceUrl = url,
                        payload = vastResult
                    )
                )
                vastResult
            }
        }
        // Results come back in URL order, not in completion order.
        val vastResults = allJobs.awaitAll()
        coroutineContext.ensureActive()

        //выбираем первый успешно загруженный vast, если такого нет - первый по порядку
        var vastIndex = vastResults.indexOfFirst { it is VastResult.Success }
        if (vastIndex == -1) {
            adSdkLogger.warn("AdSDK[Video]", "$logPrefix : нет валидного васт, выбираю 0")
            vastIndex = 0
        } else {
            d0_2.b(
                logPrefix,
                " : ",
                y_2.a(vastIndex, "выбран vast с индексом "),
                adSdkLogger,
                "AdSDK[Video]"
            )
        }

        // The selected URL is taken from the substituted list, so listeners see the URL that was
        // actually requested.
        publishEvent(
            VastSelected(
                breakIndex = index,
                sourceUrl = vastUrlsSubstituted[vastIndex],
                payload = vastResults[vastIndex]
            )
        )
        publishEvent(
            VastUpdate(
                breakIndex = index,
                payload = vastResults[vastIndex]
            )
        )
        lastLoadedIndex = index
    }

    fun publishEvent(event: VastEvent){
        eventBusTx.send(event)
    }
    //endregion
    companion object {
        const val TAG: String = "AdGroupVastSequentialLoader"
    }
}
