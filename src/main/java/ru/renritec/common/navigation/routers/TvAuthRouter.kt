/*
 * Suspending authorization call whose result wraps a single isAuthorized flag in an inline value
 * class.
 */
package ru.renritec.common.navigation.routers

import kotlin.jvm.JvmInline

interface TvAuthRouter {

    suspend fun toAuthorization(
        sourceTitle: String?,
        sourceAnalyticsName: String?,
    ): AuthResult

    @JvmInline
    value class AuthResult(val isAuthorized: Boolean)
}
