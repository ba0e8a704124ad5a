/*
 * Bridges the gallery components screen to its store: it exposes the store's state and effects,
 * forwards every action unchanged, and routes back navigation straight to the router without
 * involving the store.
 */
package ru.renritec.common.designsystem.gallery.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.common.designsystem.gallery.presentation.store.GalleryComponentsStore
import ru.renritec.common.navigation.routers.BackRouter

internal class GalleryComponentsViewModel(
    private val deviceType: DeviceType,
    private val router: BackRouter
) : ViewModel() {

    /**
     * Runs on viewModelScope, so its coroutines end when the ViewModel is cleared; the state
     * initializer below reads it during construction.
     */
    private val store by lazy {
        GalleryComponentsStore(
            coroutineScope = viewModelScope,
            deviceType = deviceType
        )
    }

    val state: StateFlow<GalleryComponentsState> = store.state

    val effects: SharedFlow<Any> = store.effect

    fun onBackClick() = router.back()

    fun onSendAction(action: GalleryComponentsAction) = store.dispatchAction(action)
}
