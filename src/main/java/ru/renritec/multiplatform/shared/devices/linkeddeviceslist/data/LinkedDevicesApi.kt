package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data

import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path

import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response.LinkedDeviceResponse

/**
 * API получения списка привязанных устройств
 */
internal interface LinkedDevicesApi {

    /**
     * Получить список устройств
     */
    @GET("api/profile/userdevice")
    suspend fun getDevices(): List<LinkedDeviceResponse>

    /**
     * Удалить ТВ-устройство из аккаунта
     * @param deviceId идентификатор устройства
     */
    @DELETE("api/profile/userdevice/{id}")
    suspend fun deleteDevice(@Path("id") deviceId: Int)

}
