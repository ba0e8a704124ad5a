/*
 * Holds whether the settings tooltip is visible and exposes it as a flow for the UI. initialize
 * sets the first visibility from the repository. When the UI reports the tooltip on screen,
 * onTooltipShown records this in the repository once and schedules a hide after the display
 * period. hide can also be called directly.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.presentation.tooltip

import kotlinx.coroutines.MainScope

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.data.SettingsTooltipRepository

internal class SettingsTooltipStateHolder(
    private val repository: SettingsTooltipRepository
) {
    private val scope: CoroutineScope = MainScope()
    /**
     * Set on the first onTooltipShown call and never cleared, so later calls launch nothing.
     */
    private var hideJob: Job? = null

    /**
     * Becomes true only after the repository has recorded the display, so hide calls before that
     * point change nothing.
     */
    private var shown = false

    internal val visibilityState = MutableStateFlow(false)
    val isVisible: StateFlow<Boolean> = visibilityState.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    suspend fun initialize() {
        visibilityState.value = repository.getCanShowTooltip()
    }

    fun hide() {
        if (shown) {
            visibilityState.update { false }
            // Cancelling here also stops the pending delay when the tooltip is dismissed before
            // the period ends.
            hideJob?.cancel()
        }
    }

    fun onTooltipShown() {
        if (hideJob == null) {
            // Marks the tooltip as shown and hides it automatically after the display period
            hideJob = scope.launch {
                repository.markTooltipShown()
                shown = true
                delay(tooltipDurationMillis)
                hide()
            }
        }
    }

    companion object {
        /**
         * Five seconds, which is 5000 ms passed to delay.
         */
        private val tooltipDurationMillis = TimeUnit.SECONDS.toMillis(5)
    }
}
