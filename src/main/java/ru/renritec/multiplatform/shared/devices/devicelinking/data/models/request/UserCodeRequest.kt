package ru.renritec.multiplatform.shared.devices.devicelinking.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на авторизация пользователя устройством
 * @param userCode код привязки
 */
@Serializable
data class UserCodeRequest(
    @SerialName("user_code")
    val userCode: String,
)
