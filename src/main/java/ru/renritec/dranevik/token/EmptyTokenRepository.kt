/*
 * Implements TokenRepository as a repository that never holds a token: every check returns false,
 * every getter returns null, and setters, clearing and refreshes do nothing.
 */
package ru.renritec.dranevik.token

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal object EmptyTokenRepository: TokenRepository {
    override val isTokenReadyToUse: Boolean = false

    override suspend fun isTokenReadyToUseSuspend(): Boolean = false
    override suspend fun refreshToken(): Boolean = false
    override suspend fun isTokenExistSuspend(): Boolean = false
    /**
     * emptyFlow completes at once without emitting, so collectors never receive a logout event.
     */
    override fun observeOnLogoutEvent(): Flow<Unit> = emptyFlow()
    override fun clearToken(withLogout: Boolean) { }
    override suspend fun getAccessRefreshToken(): Pair<String, String>? = null
    override suspend fun getToken(): String? = null

    /**
     * The Nothing? return type narrows the interface's String?, so null is the only possible
     * result.
     */
    override fun getTokenLegacy(): Nothing? = null

    override fun isTokenExist(): Boolean = false

    override fun refreshTokenAsync() { }

    override fun setToken(token: String, refreshToken: String?, isReadyToUse: Boolean) { }

    override fun setTokenReady(isReadyToUse: Boolean) { }
}
