/*
 * Drives the progress indicator state from the payload flow. Each null payload stops the progress
 * controller and clears progressState. Each non-null payload recomputes the state and then starts
 * the controller.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adprogressindicatorview.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdPayload

/**
 * Класс, отвечающий за подписку на стейты [AdProgressIndicatorViewModel.payloads]
 * для установки актуального значения в [AdProgressIndicatorViewModel.progressState].
 */
internal class ProgressIndicatorObserver(private val viewModel: AdProgressIndicatorViewModel) {
    /**
     * Suspends while collecting, so it runs until the calling coroutine is cancelled or the flow
     * completes.
     */
    suspend fun observe() {
        viewModel.payloads.collect(ProgressIndicatorCollector(viewModel))
    }

    private companion object {
        class ProgressIndicatorCollector(private val viewModel: AdProgressIndicatorViewModel) :
            FlowCollector<AdPayload?> {
            override suspend fun emit(value: AdPayload?) {
                viewModel.progressController.apply {
                    if (value == null) {
                        stop()
                        viewModel.progressState.value = null
                    } else {
                        // computeState runs before start, so the state is already updated when the
                        // controller starts.
                        viewModel.computeState()
                        start()
                    }
                }
            }
        }
    }
}
