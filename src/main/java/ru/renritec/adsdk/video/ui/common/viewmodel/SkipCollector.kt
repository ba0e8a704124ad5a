/*
 * Sets the skip button state from each ad break info. With no skip offset, it cancels the timer
 * and clears skipState. Otherwise it matches the break against viewModel.savedBreak by id,
 * position and index, saving a new SkipBreak when they differ. Both paths hide the skip button and
 * start the timer only when the offset is positive.
 */
package ru.renritec.adsdk.video.ui.common.viewmodel

import adstate.AdBreakInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/** Коллектор, выбирающий на основе смещения пропуска
 * необходимость показывать кнопку скипа
 */
private class SkipCollector(
    private val viewModel: AdSkipViewModel,
) : FlowCollector<AdBreakInfo?> {

    override suspend fun emit(value: AdBreakInfo?) {
        val offsetMs = value?.skipOffsetMs
        val holder = viewModel.timerHolder
        // offsetMs is null both when value is null and when the break has no skip offset.
        if (null == offsetMs) {
            holder.job?.cancel()
            holder.job = null
            viewModel.skipState.value = null
        } else {
            value!!; value.run {
                val saved = viewModel.savedBreak
                if (saved != null && saved.id == id && saved.positionMs == positionMs && saved.index == index) {
                    Logger.log(
                        "AdSkipButton",
                        "продолжается AdBreak[${positionMs}][${index}],"
                        + " сохраненное состояние = $saved"
                    )
                    viewModel.setSkipVisible(false)
                    // For a continuing break the saved offset decides, not the new one. A saved 0
                    // does not start the timer even if the new offset is 5000.
                    if (saved.skipOffsetMs > 0) {
                        holder.start()
                    }
                } else {
                    val skipOffsetMs = offsetMs
                    val break_ = AdSkipViewModel.SkipBreak(id, positionMs, index)
                    break_.skipOffsetMs = skipOffsetMs
                    viewModel.savedBreak = break_
                    Logger.log(
                        "AdSkipButton",
                        "начинается adBreak[${positionMs}][${index}],"
                        + " skipOffsetMs = $skipOffsetMs"
                    )
                    viewModel.setSkipVisible(false)
                    if (skipOffsetMs > 0) {
                        holder.start()
                    }
                }
            }
        }
    }
}
