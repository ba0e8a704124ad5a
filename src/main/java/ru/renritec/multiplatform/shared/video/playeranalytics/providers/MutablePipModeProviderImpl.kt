/*
 * Keeps the picture-in-picture flag in a MutableStateFlow, exposing its current value for reads
 * and replacing it through updatePipMode.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import kotlinx.coroutines.flow.MutableStateFlow

internal class MutablePipModeProviderImpl : MutablePipModeProvider {
    /**
     * Starts as false until updatePipMode is called.
     */
    private val internalIsPipModeFlow = MutableStateFlow(false)
    /**
     * Returns the current Boolean snapshot rather than the flow itself.
     */
    override val isPipModeFlow: Boolean
        get() = internalIsPipModeFlow.value

    override fun updatePipMode(value: Boolean) {
        internalIsPipModeFlow.value = value
    }
}
