/*
 * Display contract for ad playback: progress with cache progress, time left, the skip button and
 * its seconds, and the ad link.
 */
package ru.renritec.rutubeplayer.player.controller.ads

interface RtPlayerAdsView {
    fun setAdPlaybackVisible(visible: Boolean)
    fun setAdProgress(adProgress: Float, cacheProgress: Float)
    fun setAdTimeLeft(seconds: Int?)
    fun setAdTimeLeftVisible(visible: Boolean)
    fun setAdSkipButtonVisible(closeAdButtonVisible: Boolean)
    fun setAdSkipSeconds(seconds: Int)
    fun setAdLinkVisible(canOpenLink: Boolean)
    fun setAdLinkText(text: String?)
}
