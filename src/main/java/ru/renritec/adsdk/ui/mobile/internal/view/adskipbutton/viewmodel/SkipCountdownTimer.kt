package ru.renritec.adsdk.ui.mobile.internal.view.adskipbutton.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import ru.renritec.adsdk.ui.common.internal.Ticker

/** While started, asks [viewModel] for the next countdown step every 500 ms, the step it takes off. */
internal class SkipCountdownTimer(private val viewModel: AdSkipButtonViewModel) : Ticker(500L) {

    override val scope: CoroutineScope get() = viewModel.viewModelScope

    override fun onTick() = viewModel.updateCountdown(requestNext = true)
}
