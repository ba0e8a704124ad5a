package ru.renritec.multiplatform.shared.autoplaymanager

import kotlinx.coroutines.flow.StateFlow

interface AutoplayManager {

    val isAutoplayEnabledAsStateFlow: StateFlow<Boolean>

    /**
     * Snapshot read; collect isAutoplayEnabledAsStateFlow to react to later changes.
     */
    fun isAutoplayEnabled(): Boolean

    /** Turns autoplay on or off (the profile's autoplay switch); the new value is kept across starts. */
    fun setAutoplayEnabled(isEnabled: Boolean)
}
