package ru.renritec.adsdk.ui.internal.view.adskipbutton.viewmodel

import androidx.lifecycle.viewModelScope
import ru.renritec.adsdk.ui.internal.common.Ticker

/**
 * The skip countdown of [viewModel] while it is shown: every 500 ms a tick takes that time off the
 * remaining time; hidden, it stops.
 */
internal class AdSkipController(private val viewModel: AdSkipButtonViewModel) : Ticker(500L) {

    override val scope get() = viewModel.viewModelScope

    override fun tick() = viewModel.updateCountdown(updateEnabled = true)

    fun show() = start()

    fun hide() = stop()
}
