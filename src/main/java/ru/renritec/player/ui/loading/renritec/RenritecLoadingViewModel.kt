/*
 * Exposes a read-only Boolean visibility flow backed by a private mutable flow, and refreshes it
 * through the inherited updateVisibilityState once at construction.
 */
package ru.renritec.player.ui.loading.renritec

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.loading.common.viewmodel.LoadingViewModel

open class RenritecLoadingViewModel(
    playbackProvider: PlaybackProvider,
) : LoadingViewModel(playbackProvider) {

    override val visibilityStateInternal = MutableStateFlow(false)
    val visibilityState: StateFlow<Boolean> = visibilityStateInternal.asStateFlow()

    /**
     * The backing flow is declared above this block, so it is already initialized when onInit
     * updates it during construction.
     */
    init {
        onInit()
    }

    open fun onInit() {
        updateVisibilityState()
    }

}
