package ru.renritec.multiplatform.shared.devices.devicelinking.data

import ru.renritec.multiplatform.shared.devices.devicelinking.data.models.response.DeviceLinkingResponce

/**
 * API авторизации устройства (связь аккаунта и ТВ-приложения по коду)
 */
interface DeviceLinkingRepository {

    /**
     * связка аккаунта и ТВ-приложения по коду
     * @param userCode код, который вводим на TV приложении для привязки аккаунта
     */
    suspend fun deviceAuthorize(userCode: String): Result<DeviceLinkingResponce>

    /**
     * связка аккаунта и ТВ-приложения по коду (multipass)
     * @param userCode код, который вводим на TV приложении для привязки аккаунта
     */
    suspend fun multipassDeviceAuthorize(userCode: String): Result<Unit>
}
