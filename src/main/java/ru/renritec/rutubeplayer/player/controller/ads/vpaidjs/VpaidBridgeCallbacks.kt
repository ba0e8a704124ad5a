package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import ru.renritec.rutubeapi.network.utils.Functions

/**
 * The bridge callbacks of [VpaidJsBgAdsController] (its only caller, which hands itself in). Each
 * event goes to the controller's listener and tracker as MraidAdsController's VPAID listener
 * hands it to its own; the controller has no skip timer, so none is restarted here.
 */
internal class VpaidBridgeCallbacks(
    private val controller: VpaidJsBgAdsController,
) : VpaidCallbacks() {

    private var loadedTracked = false

    override fun onWrapperReady() {

    }

    override fun onAdLog(message: String) {

    }

    override fun onAdStarted() {

    }

    /**
     * loadedTracked makes this run at most once, whether it comes from the creative or from
     * onAdImpression.
     */
    override fun onAdLoaded() {
        if (!loadedTracked) {
            loadedTracked = true
            controller.bridgeListener.onAdReadyForPlay()
            controller.cancelLoadTimeout()
        }
    }

    /**
     * Only reports a load error to the tracker.
     */
    override fun onAdCriticalError(message: String) {
        controller.bridgeTracker.onErrorLoading()
    }

    override fun onDurationChanged(duration: String) {
        try {
            // Duration arrives in seconds as text, e.g. "15.5" gives 15500 ms. Unparsable text is
            // logged and ignored.
            val millis = duration.toFloat() * 1000
            controller.bridgeListener.onDurationLeftChanged(millis.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdVideoFirstQuartile() {
        controller.bridgeTracker.onAdFirstQuartile()
    }

    override fun onAdVideoMidpoint() {
        controller.bridgeTracker.onAdMidpoint()
    }

    override fun onAdVideoThirdQuartile() {
        controller.bridgeTracker.onAdThirdQuartile()
    }

    override fun onAdVideoComplete() {
        controller.bridgeTracker.onAdComplete()
        // A null error means the ad ended normally.
        controller.bridgeListener.onAdFinished(null)
    }

    override fun onAdClickThru(url: String?, id: String?, playerHandles: String?) {
        // The player opens the link only when the creative passes "true" and a non-blank URL.
        // The click is tracked either way.
        if (playerHandles == "true" && !url.isNullOrBlank()) {
            controller.bridgeListener.goToUrl(url)
        }
        controller.bridgeTracker.onClick(false)
    }

    override fun onAdSkipped() {
        controller.bridgeTracker.onSkip()
    }

    override fun onAdPlaying() {
        controller.bridgeTracker.adResumed()
    }

    override fun onAdPaused() {
        controller.bridgeTracker.adPaused()
    }

    override fun onAdImpression() {
        // Emits the ready signal first, at most once. Impression and start are tracked after the
        // timeout is cancelled.
        onAdLoaded()
        Functions.log("onAdImpression")
        controller.cancelLoadTimeout()
        controller.bridgeTracker.onAdImpression()
        controller.bridgeTracker.onAdStarted()
        controller.bridgeListener.onAdStarted()
    }
}
