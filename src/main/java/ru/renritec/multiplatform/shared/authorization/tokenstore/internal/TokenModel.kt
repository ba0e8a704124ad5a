/*
 * Serializable holder for an access token plus an optional refresh token, which defaults to null.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenModel(
    val token: String,
    val refreshToken: String? = null,
)
