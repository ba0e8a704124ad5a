package ru.renritec.dranevik.token

import com.russhwolf.settings.boolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.utils.coroutines.mapToUnit
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenEvent
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenState
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStore
import ru.renritec.multiplatform.shared.authorization.tokenstore.utils.getToken
import ru.renritec.multiplatform.shared.authorization.tokenstore.utils.isTokenValid
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class TokenRepositoryImpl(
    private val tokenStore: TokenStore,
    settingsProvider: SettingsProvider
) : TokenRepository {

    /**
     * getTokenLegacy blocks its caller until the token is read on this single dedicated thread.
     */
    private val runBlockingDispatcher = newSingleThreadContext("TokenRepositoryRunBlockingContext")
    private val settings = settingsProvider.getStorage("token_repository_storage", true)

    /**
     * The default is computed once, here; while the store is still Loading, isTokenExist gives
     * false, so that default is false.
     */
    private val tokenActivatedDelegate = settings.boolean(
        key = TOKEN_ACTIVATED_KEY,
        defaultValue = isTokenExist()
    )
    private var tokenActivated by tokenActivatedDelegate

    override suspend fun isTokenValidSuspend(): Boolean =
        tokenStore.isTokenValid()

    override fun observeOnLogoutEvent(): Flow<Unit> =
        mapToUnit(
            tokenStore.events
                .filter { it is TokenEvent.Clear }
        )

    override suspend fun getTokenSuspend(): String? {
        val token = tokenStore.getToken()
        return token
    }

    /**
     * Suspends past Loading; any state other than Present gives null.
     */
    override suspend fun getAccessRefreshToken(): Pair<String, String>? {
        return tokenStore
            .observeState()
            .filterNot { it == TokenState.Loading }
            .map { it as? TokenState.Present }
            .first()
            ?.let { it.accessToken to it.refreshToken }
    }

    /**
     * Suspends past Loading, so any non-Empty state counts as existing, unlike isTokenExist, which
     * treats Loading as absent.
     */
    override suspend fun isTokenExistSuspend(): Boolean {
        val exists =
            tokenStore.tokenState
                .filter { it != TokenState.Loading }
                .first() != TokenState.Empty
        return exists
    }

    override fun markTokenActivated() {
        tokenActivated = true
    }

    /**
     * A stored flag always wins; only when the key was never written does this fall back to token
     * existence.
     */
    override suspend fun isTokenReadyToUseSuspend(): Boolean = withContext(Dispatchers.IO) {
        settings.getBooleanOrNull(TOKEN_ACTIVATED_KEY) ?: isTokenExistSuspend()
    }

    override fun getTokenLegacy(): String? = runBlocking(runBlockingDispatcher) {
        val token = tokenStore.getToken()
        token
    }

    override fun isTokenExist(): Boolean =
        tokenStore.tokenState
            .value
            .run { this != TokenState.Empty && this != TokenState.Loading }

    /**
     * Without a stored value this returns the construction-time default, not the current token
     * state.
     */
    override fun isTokenReadyToUse(): Boolean = tokenActivated

    override fun clearToken() {
        tokenStore.dispatch(TokenEvent.Clear)
    }

    override fun setTokenEnabled(enabled: Boolean) {
        val event = if (enabled) TokenEvent.Enable else TokenEvent.Disable
        tokenStore.dispatch(event)
        // Both enabling and disabling reset activation to false.
        tokenActivated = false
    }

    override fun saveToken(
        token: String,
        refreshToken: String?,
        activated: Boolean
    ) {
        // The flag is written before the Save event is dispatched.
        tokenActivated = activated
        val event = TokenEvent.Save(
            token = token,
            refreshToken = refreshToken
        )
        tokenStore.dispatch(event)
    }

    companion object {
        private const val TOKEN_ACTIVATED_KEY = "token_activated_key"
    }
}
