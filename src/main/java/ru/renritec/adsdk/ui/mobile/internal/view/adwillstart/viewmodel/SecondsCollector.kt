/*
 * Writes each countdown seconds value into the view model's secondsLeft state, assigning null
 * directly and emitting numbers, which sets the same value.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adwillstart.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SecondsCollector(
    private val viewModel: AdWillStartViewModel,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value == null) {
            viewModel.secondsLeft.value = null
        } else {
            viewModel.secondsLeft.emit(value)
        }
    }
}
