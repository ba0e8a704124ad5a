/*
 * Open base class for VPAID event handlers with 27 methods. Fifteen of them throw
 * NullPointerException unless overridden, so a subclass has to override every one of those it can
 * receive. The remaining twelve do nothing by default, so overriding them is optional.
 */
package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

open class VpaidCallbacks {
    /**
     * This throws by default, so any subclass that receives this event must override it.
     */
    open fun onWrapperReady(): Unit = throw NullPointerException()

    open fun onAdLoaded(): Unit = throw NullPointerException()

    open fun onAdStarted(): Unit = throw NullPointerException()

    open fun onAdImpression(): Unit = throw NullPointerException()

    open fun onAdPaused(): Unit = throw NullPointerException()

    open fun onAdPlaying(): Unit = throw NullPointerException()

    /**
     * Unlike the quartile and completion events around it, this one is a no-op by default.
     */
    open fun onAdVideoStart() = Unit

    open fun onAdVideoFirstQuartile(): Unit = throw NullPointerException()

    open fun onAdVideoMidpoint(): Unit = throw NullPointerException()

    open fun onAdVideoThirdQuartile(): Unit = throw NullPointerException()

    open fun onAdVideoComplete(): Unit = throw NullPointerException()

    open fun onAdStopped() = Unit

    open fun onAdSkipped(): Unit = throw NullPointerException()

    open fun onAdSkippableStateChange() = Unit

    open fun onAdLinearChange() = Unit

    open fun onAdVolumeChange() = Unit

    open fun onAdUserClose() = Unit

    /**
     * This throws by default. The duration arrives as a String, so any numeric parsing is left to
     * the override.
     */
    open fun onDurationChanged(duration: String): Unit = throw NullPointerException()

    /**
     * Despite its getter-style name, this returns Unit and does nothing unless overridden.
     */
    open fun getAdLinearResult() = Unit

    open fun setAdRemainingTime(value: Int) = Unit

    open fun setAdDuration(value: Int) = Unit

    open fun setAdVolume() = Unit

    open fun setSkippableState(value: Boolean) = Unit

    /**
     * All three arguments are nullable and are handed to the override untouched. The default
     * throws.
     */
    open fun onAdClickThru(url: String?, id: String?, playerHandles: String?): Unit = throw NullPointerException()

    open fun onAdInteraction() = Unit

    open fun onAdCriticalError(message: String): Unit = throw NullPointerException()

    open fun onAdLog(message: String): Unit = throw NullPointerException()
}
