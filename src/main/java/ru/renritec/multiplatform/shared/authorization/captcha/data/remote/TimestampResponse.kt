package ru.renritec.multiplatform.shared.authorization.captcha.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель ответа от сервиса времени.
 *
 * Требуемое поле параметров: `datetime`.
 *
 * @property timestamp Дата и время из поля `datetime`.
 */
@Serializable
data class TimestampResponse(
    @SerialName(value = "datetime")
    val timestamp: String
)
