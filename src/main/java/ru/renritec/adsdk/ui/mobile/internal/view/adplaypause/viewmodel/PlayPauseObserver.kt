/*
 * Links the play/pause view model to the media session as ad payloads arrive. A null payload
 * detaches the view model from the binder, and a non-null payload attaches it and recomputes
 * playPauseState.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adplaypause.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import model.AdPayload

/**
 * Класс, отвечающий за подписку на стейты [AdPlayPauseViewModel.payloads]
 * для установки актуального значения в [AdPlayPauseViewModel.playPauseState].
 */
internal class PlayPauseObserver(private val viewModel: AdPlayPauseViewModel) {
    /**
     * Suspends for as long as payloads is being collected, so the calling coroutine decides when
     * observation ends.
     */
    suspend fun observe() {
        viewModel.payloads.collect(PlayPauseStateCollector(viewModel))
    }

    private companion object {
        class PlayPauseStateCollector(private val viewModel: AdPlayPauseViewModel) :
            FlowCollector<AdPayload?> {
            override suspend fun emit(value: AdPayload?) {
                with(viewModel) {
                    if (value == null) {
                        mediaSessionBinder.detach(this)
                    } else {
                        mediaSessionBinder.attach(this)
                        playPauseState.value = viewModel.toPlayPauseState()
                    }
                }
            }
        }
    }
}
