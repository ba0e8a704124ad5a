package ru.renritec.multiplatform.shared.autoplaymanager

import kotlinx.coroutines.flow.StateFlow

interface AutoplayManager {

    val isAutoplayEnabledAsStateFlow: StateFlow<Boolean>

    /**
     * Snapshot read; collect isAutoplayEnabledAsStateFlow to react to later changes.
     */
    fun isAutoplayEnabled(): Boolean
}
