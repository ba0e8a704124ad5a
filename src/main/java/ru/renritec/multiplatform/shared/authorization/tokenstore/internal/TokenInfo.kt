package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель токенов.
 *
 * @property accessToken access-токен.
 * @property refreshToken refresh-токен.
 */
@Serializable
data class TokenInfo(
    @SerialName(value = "token")
    val accessToken: String,
    val refreshToken: String? = null,
)
