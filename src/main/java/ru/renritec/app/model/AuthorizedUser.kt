/*
 * Serializable record of a signed-in user's tokens, expiry and contact details. Only
 * expirationTime and needsUserInfoUpdate can change after construction. The companion builds a
 * user with new contact details from an existing one.
 */
package ru.renritec.app.model

import java.io.Serializable

data class AuthorizedUser(
        val userId: Long?,
        val token: String,
        val refreshToken: String?,
        val tokenInvalidated: Boolean = false,
        var expirationTime: Long? = null,
        val email: String? = null,
        val linkedPhone: String? = null,
        var needsUserInfoUpdate: Boolean? = true) : Serializable  {
    companion object {
        /**
         * Keeps the old user's identity and token fields, replaces email and linkedPhone, and sets
         * needsUserInfoUpdate to false. If linkedPhone is omitted, the old phone is cleared to
         * null rather than kept.
         */
        fun combineParamsToNewUser(oldUser: AuthorizedUser, email: String?, linkedPhone: String? = null): AuthorizedUser {
            return AuthorizedUser(
                userId = oldUser.userId,
                token = oldUser.token,
                refreshToken = oldUser.refreshToken,
                tokenInvalidated = oldUser.tokenInvalidated,
                expirationTime = oldUser.expirationTime,
                email = email,
                linkedPhone = linkedPhone,
                needsUserInfoUpdate = false
            )
        }
    }
}
