/*
 * Callbacks an ad controller reports to, on top of the inherited VAST ad events: ad start and
 * finish, clicks, skips, remaining time and volume changes.
 */
package ru.renritec.rutubeplayer.player.controller.ads

import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.vast.IVastAdEvents

interface AdControllerListener : IVastAdEvents {
    fun onAdStarted()

    fun onAdFinished(error: Exception?)

    fun goToUrl(url: String)

    fun onDurationLeftChanged(durationLeftMillis: Long)

    fun onAdSoundChanged(volume: Float)

    fun onAdClicked(adsType: RtAdType?, url: String?)

    fun onSkipped(adsType: RtAdType?, url: String?)
}
