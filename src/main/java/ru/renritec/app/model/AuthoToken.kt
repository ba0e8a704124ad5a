/*
 * Serializable holder for an access token, refresh token and expiry value, each optional.
 */
package ru.renritec.app.model

import java.io.Serializable

data class AuthoToken(
        val access_token: String? = null,
        val refresh_token: String? = null,
        val expires_on: Long? = null) : Serializable
