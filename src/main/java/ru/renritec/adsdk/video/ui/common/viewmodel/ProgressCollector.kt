/*
 * When the ad break info is null, cancels and drops the timer job and clears the progress and
 * remaining values. For any non-null value, it shows progress and starts the timer holder.
 */
package ru.renritec.adsdk.video.ui.common.viewmodel

import adstate.AdBreakInfo
import kotlinx.coroutines.flow.FlowCollector

private class ProgressCollector(
    private val viewModel: AdProgressViewModel,
) : FlowCollector<AdBreakInfo?> {
    override suspend fun emit(value: AdBreakInfo?) {
        val holder = viewModel.timerHolder
        if (null == value) {
            holder.job?.cancel()
            holder.job = null
            viewModel.progressState.value = null
            viewModel.remainingState.value = null
        } else {
            viewModel.showProgress()
            holder.start()
        }
    }
}
