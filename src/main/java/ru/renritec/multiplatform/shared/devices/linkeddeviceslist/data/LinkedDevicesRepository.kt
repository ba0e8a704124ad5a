package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data

import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response.LinkedDeviceResponse

/**
 * API получения списка привязанных устройств
 */
interface LinkedDevicesRepository {

    /**
     * Получить список устройств
     */
    suspend fun getLinkedDevices(): Result<List<LinkedDeviceResponse>>


    /**
     * Удалить ТВ-устройство из аккаунта
     * @param deviceId идентификатор устройства
     */
    suspend fun deleteDevice(deviceId: Int): Result<Unit>
}
