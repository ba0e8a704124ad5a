package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.LinkedDevicesRepository
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem

/**
 * Public, unlike DeviceLinkingInteractorImpl, so other modules can construct it directly.
 * The host's devices become the screen's items field by field (the members were lost; written from the interface).
 */
class LinkedDevicesInteractorImpl(
    private val repository: LinkedDevicesRepository,
) : LinkedDevicesInteractor {

    override suspend fun loadDevices(): Result<ImmutableList<LinkedDeviceItem>> =
        repository.getLinkedDevices().map { devices ->
            devices.map { device ->
                LinkedDeviceItem().apply {
                    id = device.id
                    user = device.user
                    name = device.name
                    description = device.description
                    dateTimeCreated = device.createdTs
                }
            }.toImmutableList()
        }

    override suspend fun deleteDevice(deviceId: Int): Result<Unit> = repository.deleteDevice(deviceId)
}
