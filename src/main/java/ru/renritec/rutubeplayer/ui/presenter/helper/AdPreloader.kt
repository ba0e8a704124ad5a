/*
 * Loads the VAST chain for one ad and passes it to onFinished only after two things have happened,
 * in either order: the response arrived and callListenerWhenReady was called. preload sends at
 * most one request. Each later callListenerWhenReady repeats the callback until maxCallCount calls
 * are made, and a maxCallCount of zero or less sets no cap. Preloaders sort by their ads.
 */
package ru.renritec.rutubeplayer.ui.presenter.helper

import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.vast.VastRequest
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeapi.network.vast.VastRequester.VastReqListener
import ru.renritec.rutubeapi.network.vast.VastRequester.VastReqStats
import ru.renritec.rutubeapi.network.vast.VastResponse
import ru.renritec.rutubeplayer.model.ads.RtAd

class AdPreloader(
    val ad: RtAd,
    private val vastRequester: VastRequester,
    private val maxCallCount: Int,
    private val requestGroupdId: String,
    private val urlTemplateParser: IUrlTemplateParser
) : Comparable<AdPreloader> {

    private var isPreloadStarted = false
    private var isLoaded = false
    private var allowFinish: Boolean = false
    private var listenerCalledCount: Int = 0
    private var lastCallMillis: Long? = null
    private var vastResponses: List<VastResponse> = emptyList()
    private var stats: VastReqStats? = null
    var onFinished: ((ad: RtAd, List<VastResponse>, VastReqStats) -> Unit)? = null

    var videoProgressWhenTriggered: Int = 0

    fun callListenerWhenReady() {
        allowFinish = true
        canCallListener()
    }

    fun preload() {
        if (isPreloadStarted) return
        isPreloadStarted = true
        val adUrl = urlTemplateParser.parseTemplate(ad.url)
        val request = VastRequest(adUrl, requestGroupdId)
        // The timeout passed below is xmlTimeout times 1000, truncated to Int, e.g. 3 becomes
        // 3000.
        vastRequester.loadAd(request, object : VastReqListener {
            override fun onVastLoaded(vastResponses: List<VastResponse>, stats: VastReqStats) {
                isLoaded = true
                this@AdPreloader.vastResponses = vastResponses
                this@AdPreloader.stats = stats
                canCallListener()
            }
        }, (ad.xmlTimeout * 1000).toInt())
    }

    private fun canCallListener() {
        // stats is set in the same callback as isLoaded, so the assertion below holds once this
        // check passes.
        if (allowFinish && isLoaded && !isFinished()) {
            if (!isMaxCallCountrReached()) {
                lastCallMillis = System.currentTimeMillis()
                listenerCalledCount++
                onFinished?.invoke(ad, vastResponses, stats!!)
            }
        }
    }

    fun cancelRequests() {
        // Cancels by requestGroupdId, so any request in that group is dropped.
        vastRequester.networkExecutor.cancelRequestGroup(requestGroupdId)
    }

    override fun compareTo(other: AdPreloader): Int {
        return ad.compareTo(other.ad)
    }

    /**
     * True only once the cap is reached and the last call came after afterTs; with no cap it stays
     * false.
     */
    fun isFinished(afterTs: Long = 0): Boolean {
        val lastCall = lastCallMillis
        return if (isMaxCallCountrReached() && lastCall != null) {
            lastCall > afterTs
        } else {
            false
        }
    }

    private fun isMaxCallCountrReached() = maxCallCount > 0 && listenerCalledCount >= maxCallCount

}

/**
 * Returns a new list of the given type, ordered by the ads' compareTo.
 */
fun List<AdPreloader>.filterByTypeAndSort(type: RtAdType): List<AdPreloader> {
    return filter { it.ad.type == type }
        .toMutableList()
        .apply { sort() }
}
