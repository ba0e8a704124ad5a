package ru.renritec.multiplatform.shared.autoplaymanager

import kotlinx.coroutines.flow.StateFlow

/**
 * Instances come from the ShortsAutoplayManager factory function.
 */
public interface ShortsAutoplayManager{
    var isAutoPlayEnabled: Boolean

    val autoplayEnabledFlow: StateFlow<Boolean?>
}
