/*
 * Suspends until authorization finishes and reports whether the user ended up authorized.
 */
package ru.renritec.app.ui

interface TvAuthRouter {
    suspend fun toAuthorization(
        sourceTitle: String? = null,
        sourceAnalyticsName: String? = null
    ): AuthResult

    data class AuthResult(val isAuthorized: Boolean)
}
