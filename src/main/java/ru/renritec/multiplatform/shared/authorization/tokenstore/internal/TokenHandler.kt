package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Written from RefreshTokenRepositoryImpl's call: revokes a session on the server side (the logout
 * request) and tells how it ended.
 */
internal interface TokenHandler {

    suspend fun invalidate(
        accessToken: String,
        visitorId: String?,
        refreshToken: String?,
    ): RefreshTokenRepository.RefreshResult
}
