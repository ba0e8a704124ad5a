/*
 * Keeps the progress text state in step with the payload flow. A null payload halts the progress
 * controller and clears progressState. Any other payload recomputes the state, then starts the
 * controller.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adprogresstextview.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdPayload

/**
 * Класс, отвечающий за подписку на стейты [AdProgressTextViewModel.payloads]
 * для установки актуального значения в [AdProgressTextViewModel.progressState].
 */
internal class ProgressTextObserver(private val viewModel: AdProgressTextViewModel) {
    /**
     * Does not return while payloads is being collected, so cancelling the caller's coroutine is
     * what stops it.
     */
    suspend fun observe() {
        viewModel.payloads.collect(ProgressTextCollector(viewModel))
    }

    private companion object {
        class ProgressTextCollector(private val viewModel: AdProgressTextViewModel) :
            FlowCollector<AdPayload?> {
            override suspend fun emit(value: AdPayload?) {
                viewModel.progressController.apply {
                    if (value == null) {
                        // The controller is stopped before the state is nulled.
                        stop()
                        viewModel.progressState.value = null
                    } else {
                        viewModel.computeState()
                        start()
                    }
                }
            }
        }
    }
}
