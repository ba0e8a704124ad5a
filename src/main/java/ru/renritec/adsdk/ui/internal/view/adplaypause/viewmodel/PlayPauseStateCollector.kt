/*
 * Relays ad-break changes to the media session, passing the model itself with each call; when an
 * ad starts, it also recomputes playPauseState.
 */
package ru.renritec.adsdk.ui.internal.view.adplaypause.viewmodel

import adbreak.AdBreakInfo
import kotlinx.coroutines.flow.FlowCollector

class PlayPauseStateCollector(private val model: AdPlayPauseViewModel) :
    FlowCollector<AdBreakInfo?> {
    override suspend fun emit(value: AdBreakInfo?) {
        with(model) {
            // A null value means no ad, and playPauseState is then left unchanged.
            when (value) {
                null -> {
                    // Not in Ad
                    mediaSession.onAdBreakEnded(this)
                }
                else -> {
                    //InAd
                    mediaSession.onAdBreakStarted(this)
                    playPauseState.value = computePlayPauseState()
                }
            }
        }
    }
}
