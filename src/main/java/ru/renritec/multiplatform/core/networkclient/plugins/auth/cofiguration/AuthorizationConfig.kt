package ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration

/**
 * How a request is authorized (written from its callers: the auth plugin, its annotations and the request builders'
 * authorization/nonAuthorization): whether it carries a token, which account's provider gives it, in which form,
 * and whether a failed authorization may be retried after a token refresh (not when [circuitBreaker] is set).
 */
data class AuthorizationConfig(
    var isAuthorization: Boolean = true,
    var authType: AuthType = AuthType.BEARER,
    var authProviderType: AuthProviderType = AuthProviderType.PARENT,
    var circuitBreaker: Boolean = false,
) {
    /** The request goes without authorization (the other side of [isAuthorization]). */
    var skipAuthorization: Boolean
        get() = !isAuthorization
        set(value) { isAuthorization = !value }
}

/** The form of the token: an `Authorization: Bearer` header or a `jwt` cookie. */
enum class AuthType { BEARER, JWT_COOKIE }

/** Whose token: the (parent) account signed in, or a child profile's. */
enum class AuthProviderType { PARENT, CHILD }
