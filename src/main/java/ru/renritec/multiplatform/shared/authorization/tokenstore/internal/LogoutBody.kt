package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос разлогина.
 *
 * @property refreshToken рефреш-токен, который нужно инвалидировать.
 */
@Serializable
internal data class LogoutBody(
    @SerialName(value = "refresh_token")
    val refreshToken: String?
)
