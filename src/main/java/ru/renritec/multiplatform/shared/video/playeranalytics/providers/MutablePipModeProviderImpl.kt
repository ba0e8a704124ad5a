package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MutablePipModeProviderImpl : MutablePipModeProvider {
    /**
     * Starts as false until pushPipMode is called.
     */
    private val internalIsPipModeFlow = MutableStateFlow(false)
    override val isPipModeFlow: StateFlow<Boolean> = internalIsPipModeFlow.asStateFlow()

    /**
     * StateFlow drops equal values, so pushing the current mode emits nothing.
     */
    override fun pushPipMode(value: Boolean) {
        internalIsPipModeFlow.value = value
    }
}
