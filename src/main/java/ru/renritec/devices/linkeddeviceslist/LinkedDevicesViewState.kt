package ru.renritec.devices.linkeddeviceslist

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem

/**
 * Defaults are the initial screen state: not loading, no devices, no confirm dialog shown and no error.
 */
data class LinkedDevicesViewState(
    val isLoading: Boolean = false,
    val devicesList: ImmutableList<LinkedDeviceItem> = persistentListOf(),
    val showConfirmDialog: Boolean = false,
    // Mended: the view model sets it when the host's list fails to load.
    val hasError: Boolean = false,
)
