/*
 * Reads the refresh token entry saved in the repository's data store once and produces a token
 * response from it, logging the start, the result and any failure to Crashlytics.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as CrashlyticsLogger

internal suspend fun RefreshTokenRepositoryImpl.readTokenInfo(): RefreshTokenResponse? {
    CrashlyticsLogger.log("RefreshTokenRepository.getTokenInfo: start")
    return try {
        val value = dataStore
            .data
            .map { it[RefreshTokenRepositoryImpl.tokenKey] }
            .first()
        // A missing entry gives null with no conversion, and the log then reports
        // tokenAvailable=false.
        value?.let { l5.a_2.d.a(it, RefreshTokenResponse.serializer()) }
            .also { CrashlyticsLogger.log("RefreshTokenRepository.getTokenInfo: tokenAvailable=${it != null}") }
    } catch (error: Throwable) {
        CrashlyticsLogger.log("RefreshTokenRepository.getTokenInfo: error ${error::class.simpleName} ${error.message}")
        CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.GetTokenInfoException(error))
        // The failure is recorded wrapped, then rethrown unchanged, so callers still get the
        // original error.
        throw error
    }
}
