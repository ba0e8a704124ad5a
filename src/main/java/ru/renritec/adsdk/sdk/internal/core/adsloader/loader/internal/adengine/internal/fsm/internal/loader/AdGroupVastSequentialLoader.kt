/*
 * Fetches VAST responses for the breaks of one ad group in order and reports each step as a loader
 * event on the event bus. Within one break, the URL variants are requested in parallel. activate
 * runs a single coroutine that passes each break in turn to loadAdBreak. loadAdBreak fills in URL
 * macros through resolveMacro and connectionTypeCode, runs load once per variant, picks one
 * resulting state and then advances currentIndex. currentIndex is written inside that coroutine
 * and read by activate and isLastAdBreak from the caller's thread, which is why it is volatile.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader

import loaderevents.AdBreakLoaded
import loaderevents.AllAdBreaksLoaded
import loaderevents.LoaderEvent
import loaderevents.VastRequestStarted
import loaderevents.VastResponseReceived
import loaderevents.VastUrlResolved

import admodel.AdBreak
import admodel.AdGroup

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import urlparams.UrlParamFiller

import vaststate.ContentPlaybackState

import dispatchers.DispatcherHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import kotlin.coroutines.coroutineContext

import ru.renritec.adsdk.sdk.internal.common.di.CoreModule
import ru.renritec.adsdk.sdk.internal.common.di.UrlParamsModule
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.ConnectionTypeProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.ConnectionTypeProvider.ConnectionType
import ru.renritec.adsdk.sdk.internal.core.dataproviders.repository.DataProvidersRepository
import ru.renritec.adsdk.sdk.internal.core.vast.repository.VastRepository

/**
 * Последовательный загрузчик рекламных полос группы [adGroup].
 *
 * Схема работы:
 *  1. После [activate] загрузка начинается с полосы, следующей за последней загруженной
 *     ([currentIndex] + 1). При первом запуске [currentIndex] равен -1, поэтому загрузка начинается
 *     с индекса 0. При повторных вызовах происходит догрузка оставшихся полос.
 *  2. Для каждой полосы URL-шаблон делится по [separator], в каждом варианте разворачиваются макросы
 *     с учётом индекса полосы и параметров [adGroup] (задержка, данные устройства),
 *     все варианты URL запрашиваются параллельно через [VastRepository.load].
 *  3. Выбирается первый успешный результат [ContentPlaybackState.Loaded], а если его нет —
 *     результат первого варианта URL; он публикуется, и загрузка переходит к следующей полосе.
 *  4. После обработки всех полос (или после ошибки загрузки) публикуется [AllAdBreaksLoaded].
 */
internal class AdGroupVastSequentialLoader(
    private val adGroup: AdGroup,
    private val eventBusTx: EventBus,
    loadVastDispatcher: DispatcherHolder,
) {

    /**
     * Splits one template into alternative URLs, so a template like "a#b" produces two requests
     * for the same break.
     */
    private val separator = '#'
    /**
     * Both dependencies are taken from the DI modules once, when the loader is constructed.
     */
    private val urlParamFiller: UrlParamFiller = UrlParamsModule.urlParamFiller.value
    private val vastRepository: VastRepository = CoreModule.vastRepository.value
    private val loaderName = "AdGroupVastSequentialLoader"

    @Volatile
    private var logTag: String = loaderName

    private val adBreaks = adGroup.adBreaks
    /**
     * With SupervisorJob, a failing async child does not cancel this scope or its sibling
     * requests; the failure still reaches activate through awaitAll.
     */
    private val scope = CoroutineScope(SupervisorJob() + loadVastDispatcher)

    /**
     * Индекс последней загруженной полосы; -1 — ни одна полоса ещё не загружена.
     *
     * Загрузка всегда начинается с полосы, следующей за [currentIndex] (`currentIndex + 1`),
     * поэтому при первом запуске [activate] загрузка начинается с индекса 0.
     */
    @Volatile
    private var currentIndex: Int = -1

    fun activate() {
        // With an empty adBreaks list, lastIndex is -1 and equals the initial currentIndex, so
        // nothing is launched and AllAdBreaksLoaded is never posted.
        if (isLastAdBreak()) {
            return
        }
        val startIndex = currentIndex + 1
        scope.launch {
            try {
                // An exception from any break ends the loop, leaving currentIndex at the last
                // break that finished, so a later activate call resumes from the break that
                // failed.
                for (i in startIndex until adBreaks.size) {
                    ensureActive()
                    loadAdBreak(i, adBreaks[i])
                }
            } catch (e: Throwable) {
            }
            // The catch above also absorbs cancellation, so this check rethrows it; a cancelled
            // scope therefore posts no AllAdBreaksLoaded.
            ensureActive()
            postEvent(AllAdBreaksLoaded())
        }
    }

    private suspend fun loadAdBreak(index: Int, adBreak: AdBreak) {
        // Example: the template " a?s={{seq}} # b?s={{seq}}" at index 2 becomes the variants
        // "a?s=2" and "b?s=2" after trimming and substitution.
        val rawUrls = adBreak.urlTemplate
            .split(separator)
            .map { it.trim { char -> char.isWhitespace() || char.isISOControl() } }
        val filledUrls = rawUrls.toTypedArray()
        // Each macro is resolved once per break, and every occurrence of it is replaced in every
        // variant.
        UrlParamFiller.macros.forEach { macro ->
            val value = resolveMacro(macro, index, adGroup, urlParamFiller.repository)
            for (i in filledUrls.indices) {
                filledUrls[i] = filledUrls[i].replace(macro, value)
            }
        }
        for (i in filledUrls.indices) {
            // Whatever UrlParamFiller.unresolvedPattern still matches after the known macros are
            // substituted is removed.
            filledUrls[i] = filledUrls[i].replace(UrlParamFiller.unresolvedPattern, "")
        }
        val urls = filledUrls.toList()
        coroutineContext.ensureActive()
        val state = urls
            .map { url -> scope.async { load(index, url, adBreak) } }
            .awaitAll()
            .let { loadStates ->
                coroutineContext.ensureActive()
                // Берём первый успешный результат, иначе — результат первого варианта URL
                val resultIndex = loadStates.indexOfFirst { it is ContentPlaybackState.Loaded }
                    .takeIf { it >= 0 } ?: 0
                // Example: the states [Error, Loaded, Loaded] select index 1; if no state is
                // Loaded, index 0 is used. The chosen URL and state are announced before
                // AdBreakLoaded.
                postEvent(VastUrlResolved(index, urls[resultIndex], loadStates[resultIndex]))
                loadStates[resultIndex]
            }
        postEvent(AdBreakLoaded(index, state))
        // currentIndex is advanced only after both events are posted, so isLastAdBreak becomes
        // true only once the final break has been reported.
        currentIndex = index
    }

    private suspend fun load(index: Int, filledUrl: String, adBreak: AdBreak): ContentPlaybackState {
        // Each variant gets its own started/received pair of events, including variants that are
        // not chosen; pairs from parallel variants can interleave.
        postEvent(VastRequestStarted(index, filledUrl))
        val state = vastRepository.load(filledUrl, adBreak.timeout)
        postEvent(VastResponseReceived(index, filledUrl, state))
        return state
    }

    private fun postEvent(event: LoaderEvent) {
        eventBusTx.post(event)
    }

    fun isLastAdBreak(): Boolean {
        // This returns true once the final break is loaded, and from the start when the list is
        // empty.
        return currentIndex == adBreaks.lastIndex
    }

    /** Значение макроса URL-шаблона; пустая строка, если данных нет. */
    private fun resolveMacro(macro: String, index: Int, adGroup: AdGroup, repository: DataProvidersRepository): String {
        // A local helper that turns the absent-data case of each branch into an empty string.
        fun String?.orEmptyIfNull(): String {
            return this ?: ""
        }

        // A macro that none of the branches matches resolves to an empty string.
        return when (macro) {
            "{{ver}}" -> repository.version()?.let { "android_1.7.0" }.orEmptyIfNull()
            "{{bundle}}" -> repository.bundle()?.let { bundle ->
                val appId: String = bundle.appId
                // The value is used only when the repository returns a bundle; otherwise the macro
                // is empty.
                appId
            }.orEmptyIfNull()
            "{{contype}}" -> repository.connectionType()?.let { connectionTypeCode(it) }.orEmptyIfNull()
            "{{carrier}}" -> repository.carrier()?.let {
                // Reads the operator name through the provider's context; any exception yields an
                // empty macro value.
                try {
                    val manager = it.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    manager.networkOperatorName
                } catch (e: Exception) {
                    null
                }
            }.orEmptyIfNull()
            "{{ifa}}" -> repository.ifa()?.value().orEmptyIfNull()
            "{{idfv}}" -> repository.idfv()?.value().orEmptyIfNull()
            "{{ru_cid}}" -> repository.cid()?.value().orEmptyIfNull()
            "{{type}}" -> repository.type()?.type.orEmptyIfNull()
            "{{pl_w}}" -> repository.screenSize()?.size?.width?.toString().orEmptyIfNull()
            "{{pl_h}}" -> repository.screenSize()?.size?.height?.toString().orEmptyIfNull()
            "{{seq}}" -> index.toString()
            "{{delay}}" -> when (adGroup.delayType) {
                // delayType 0 gives "0" and 2 gives "-2"; any other type gives whole seconds
                // truncated, so delayMs 2500 gives "2".
                0 -> "0"
                2 -> "-2"
                else -> (adGroup.delayMs / 1_000).toString()
            }

            else -> ""
        }
    }

    /** Код типа активного сетевого подключения для макроса `{{contype}}`; null, если сети нет. */
    private fun connectionTypeCode(provider: ConnectionTypeProvider): String? {
        // Stays null when there is no connected active network or the system call throws, which
        // makes {{contype}} empty.
        var connectionType: ConnectionType? = null
        try {
            val manager = provider.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo

            // Uses the legacy NetworkInfo type and subtype to classify the connection.
            if (info != null && info.isConnected) {
                connectionType = when (info.type) {
                    ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                        // These subtypes are grouped as 2G.
                        TelephonyManager.NETWORK_TYPE_GSM,
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN -> ConnectionType.CELLULAR_2G

                        // These subtypes are grouped as 3G.
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectionType.CELLULAR_3G

                        // These subtypes, together with IWLAN and subtype 19, are grouped as 4G.
                        TelephonyManager.NETWORK_TYPE_LTE,
                        TelephonyManager.NETWORK_TYPE_IWLAN,
                        19 /* LTE_CA */ -> ConnectionType.CELLULAR_4G

                        // NR maps to 5G; any other mobile subtype falls back to CELLULAR_UNKNOWN.
                        TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.CELLULAR_5G
                        else -> ConnectionType.CELLULAR_UNKNOWN
                    }

                    // Wi-Fi and Ethernet are recognised directly; any other network type maps to
                    // UNKNOWN.
                    ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                    ConnectivityManager.TYPE_ETHERNET -> ConnectionType.ETHERNET
                    else -> ConnectionType.UNKNOWN
                }
            }
        } catch (e: Exception) {
        }
        // The codes are numbered 0 to 7, from UNKNOWN through 5G; for example, WIFI becomes "2"
        // and CELLULAR_4G becomes "6".
        return connectionType?.let { type ->
            when (type) {
                ConnectionType.UNKNOWN -> "0"
                ConnectionType.ETHERNET -> "1"
                ConnectionType.WIFI -> "2"
                ConnectionType.CELLULAR_UNKNOWN -> "3"
                ConnectionType.CELLULAR_2G -> "4"
                ConnectionType.CELLULAR_3G -> "5"
                ConnectionType.CELLULAR_4G -> "6"
                ConnectionType.CELLULAR_5G -> "7"
            }
        }
    }
}
