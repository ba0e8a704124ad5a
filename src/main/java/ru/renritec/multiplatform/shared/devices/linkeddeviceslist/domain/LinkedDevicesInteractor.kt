package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem

/**
 * Public interface that code outside this module can reference.
 */
interface LinkedDevicesInteractor {

    // The members were lost; written from their caller, LinkedDevicesViewModel.
    suspend fun loadDevices(): Result<ImmutableList<LinkedDeviceItem>>

    suspend fun deleteDevice(deviceId: Int): Result<Unit>
}
