package ru.renritec.multiplatform.shared.devices.devicelinking.data

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST

import ru.renritec.multiplatform.shared.devices.devicelinking.data.models.request.UserCodeRequest
import ru.renritec.multiplatform.shared.devices.devicelinking.data.models.response.DeviceLinkingResponce

/**
 * API авторизации устройства (связь аккаунта и ТВ-приложения по коду)
 * с преобразованием JSON в модели
 * Предоставляет методы для взаимодействия с сетью
 */
internal interface DeviceLinkingApi {

    /**
     * связка аккаунта и ТВ-приложения по коду
     * @param userCode код, который вводим на TV приложении для привязки аккаунта
     */
    @Headers("Content-Type:application/json")
    @POST("oauth2/device/authorize")
    suspend fun deviceAuthorize(@Body userCode: UserCodeRequest): DeviceLinkingResponce

    /**
     * связка аккаунта и ТВ-приложения по коду (multipass endpoint)
     * @param userCode код, который вводим на TV приложении для привязки аккаунта
     */
    @Headers("Content-Type:application/json")
    @POST("multipass/api/v3/oauth2/device/authorize")
    suspend fun multipassDeviceAuthorize(@Body userCode: UserCodeRequest)
}
