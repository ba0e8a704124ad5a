/*
 * Starts one VAST request for an ad and hands the result to onFinished only once two things have
 * both happened: the response has arrived and callListenerWhenReady has been called, in either
 * order. Both paths go through canCallListener, which also stops delivery once maxCallCount calls
 * have been made. clearState cancels the request group and resets the load state so that preload
 * can run again. Instances sort by their ads.
 */
package ru.renritec.rutubeplayer.player.controller.helper

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.vast.VastRequest
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeapi.network.vast.VastRequester.VastReqListener
import ru.renritec.rutubeapi.network.vast.VastRequester.VastReqStats
import ru.renritec.rutubeapi.network.vast.VastResponse
import ru.renritec.rutubeplayer.model.ads.RtAd

class AdPreloader(
    val ad: RtAd,
    networkExecutor: RtNetworkExecutor,
    private val maxCallCount: Int,
    private val parametrizedTemplateFiller: IParametrizedTemplateFiller
) : Comparable<AdPreloader> {

    /**
     * Receives the ad, its responses and the request stats. clearState sets it to null, so it must
     * be assigned again after a reset.
     */
    var onFinished: ((RtAd, List<VastResponse>, VastReqStats) -> Unit)? = null

    /**
     * Set by callListenerWhenReady. Without it, a finished load is held back instead of delivered.
     */
    private var allowFinish: Boolean = false

    private var isPreloadStarted: Boolean = false

    private var vastResponses: List<VastResponse> = listOf()
    private var stats: VastReqStats? = null
    private var isLoaded: Boolean = false

    private var lastCallMillis: Long? = null
    private var listenerCalledCount: Int = 0

    private var requestGroupId: String? = null
    private var vastRequester: VastRequester

    /**
     * This value is baked into the request group id, so it must be set before preload to have any
     * effect.
     */
    var videoProgressWhenTriggered: Int = 0

    init {
        vastRequester = VastRequester(networkExecutor)
    }

    fun callListenerWhenReady() {
        allowFinish = true
        canCallListener()
    }

    fun preload() {
        // Further calls are ignored until clearState resets the flag, so a second call before then
        // starts no new request.
        if (isPreloadStarted) {
            return
        }

        isPreloadStarted = true
        // For example, index 2 at progress 30 gives "<type>-2-30". cancelRequests later cancels
        // the same id.
        requestGroupId = "${ad.type}-${ad.index}-${videoProgressWhenTriggered}"

        val finalUrl = parametrizedTemplateFiller.fillParameters(ad.url)

        val request =
            VastRequest(
                finalUrl,
                requestGroupId!!
            )

        vastRequester.loadAd(request, object : VastReqListener {
            override fun onVastLoaded(responses: List<VastResponse>, stats: VastReqStats) {
                isLoaded = true
                vastResponses = responses
                this@AdPreloader.stats = stats

                canCallListener()
            }
        }, (ad.xmlTimeout * 1000).toInt())
    }

    private fun canCallListener() {
        // The load callback and callListenerWhenReady both end up here, so whichever happens
        // second does the delivery. The call also returns without delivering once the call limit
        // is reached.
        if (!allowFinish || !isLoaded || isFinished() || isMaxCallCountReached()) {
            return
        }

        // isFinished reads lastCallMillis. The stats!! below holds because isLoaded is set only in
        // onVastLoaded, together with stats.
        lastCallMillis = System.currentTimeMillis()
        listenerCalledCount++
        onFinished?.invoke(ad, vastResponses, this.stats!!)
    }

    fun clearState() {
        cancelRequests()

        isLoaded = false
        isPreloadStarted = false
        lastCallMillis = null
        allowFinish = false
        vastResponses = listOf()
        stats = null
        onFinished = null
    }

    /**
     * Does nothing if no request has started since the last cancel, and clearing the id makes a
     * second call a no-op.
     */
    fun cancelRequests() {
        if (requestGroupId != null) {
            vastRequester.networkExecutor.cancelRequestGroup(requestGroupId!!)
            requestGroupId = null
        }
    }

    override fun compareTo(other: AdPreloader): Int {
        return ad.compareTo(other.ad)
    }

    fun isFinished(afterTs: Long = 0): Boolean {
        // True only after the call limit is hit and the last delivery is newer than afterTs. With
        // the default of 0, any recorded call counts; with no limit, this is never true.
        return isMaxCallCountReached() && lastCallMillis?.let { it > afterTs } == true
    }

    // A non-positive maxCallCount means there is no limit
    private fun isMaxCallCountReached(): Boolean {
        // For example, maxCallCount 2 after 1 call checks 2 in 1..1, which is false; after 2 calls
        // it is true. A value of 0 or less never falls in the range.
        return maxCallCount in 1..listenerCalledCount
    }
}

/**
 * Returns a new list of the preloaders whose ad has the given type, ordered by compareTo, that is,
 * by their ads. The receiver is left unchanged.
 */
fun List<AdPreloader>.filterByTypeAndSort(type: RtAdType): List<AdPreloader> {
    return filter { it.ad.type == type }
        .toMutableList().also {
            it.sort()
        }
}
