/*
 * Wraps a TokenStore and adds a persisted activation flag that says whether the stored token is
 * ready to use. Token reads and refreshes pass through to the store, while setToken, setTokenReady
 * and clearToken also write the flag into a dedicated settings storage. Existence and readiness
 * each come in two forms: synchronous ones that read the store's current state and treat
 * NonInitialized as absent, and suspending ones that wait for the store to leave NonInitialized.
 */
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
import ru.renritec.multiplatform.core.utils.coroutines.asUnitFlow
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStore
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreEffect
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreAction
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreState
import ru.renritec.multiplatform.shared.authorization.tokenstore.utils.clear
import ru.renritec.multiplatform.shared.authorization.tokenstore.utils.getAccessToken
import ru.renritec.multiplatform.shared.authorization.tokenstore.utils.refreshToken
import ru.renritec.multiplatform.shared.authorization.tokenstore.utils.refreshTokenAsync
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class TokenRepositoryImpl(
    private val tokenStore: TokenStore,
    settingsProvider: SettingsProvider
) : TokenRepository {

    /**
     * Dedicated thread for getTokenLegacy: its runBlocking runs the store call here while the
     * caller's thread waits.
     */
    private val runBlockingDispatcher = newSingleThreadContext("TokenRepositoryRunBlockingContext")
    private val settings = settingsProvider.getSettings("token_repository_storage", true)

    /**
     * The default is computed once, here; while the store is still NonInitialized, isTokenExist gives
     * false, so that default is false.
     */
    private val tokenActivatedDelegate = settings.boolean(
        key = TOKEN_ACTIVATED_KEY,
        defaultValue = isTokenExist()
    )
    /**
     * Reads and writes go straight to settings under TOKEN_ACTIVATED_KEY, so the value is kept in
     * that storage rather than in memory.
     */
    private var tokenActivated by tokenActivatedDelegate

    override suspend fun refreshToken(): Boolean =
        tokenStore.refreshToken()

    /**
     * Emits Unit only when the store clears the token after a failed refresh; all other side
     * effects are dropped.
     */
    override fun observeOnLogoutEvent(): Flow<Unit> =
        tokenStore.observeSideEffect()
            .filter { it is TokenStoreEffect.ClearTokenByRefreshFailed }
            .asUnitFlow()

    override suspend fun getToken(): String? {
        val token = tokenStore.getAccessToken()
        return token
    }

    /**
     * Suspends past NonInitialized; any state other than Token gives null, and a Token without a
     * refresh token gives an empty one.
     */
    override suspend fun getAccessRefreshToken(): Pair<String, String>? {
        return tokenStore
            .observeState()
            .filterNot { it == TokenStoreState.NonInitialized }
            .map { it as? TokenStoreState.Token }
            .first()
            ?.let { it.accessToken to it.refreshToken.orEmpty() }
    }

    /**
     * Suspends past NonInitialized, so any non-Empty state counts as existing, unlike isTokenExist,
     * which treats NonInitialized as absent.
     */
    override suspend fun isTokenExistSuspend(): Boolean {
        val exists =
            tokenStore.observeState()
                .filter { it != TokenStoreState.NonInitialized }
                .first() != TokenStoreState.Empty
        return exists
    }

    override fun setTokenReady(isReadyToUse: Boolean) {
        tokenActivated = isReadyToUse
    }

    /**
     * Reads the raw key, not the delegate, so until the key is first written it waits for the
     * store instead of using the default fixed at construction. Example: the store is
     * NonInitialized at construction, a Token loads later, and the key was never written;
     * isTokenReadyToUse gives false, while this gives true.
     */
    override suspend fun isTokenReadyToUseSuspend(): Boolean = withContext(Dispatchers.IO) {
        settings.getBooleanOrNull(TOKEN_ACTIVATED_KEY) ?: isTokenExistSuspend()
    }

    /**
     * Blocks the calling thread until the store returns the access token.
     */
    override fun getTokenLegacy(): String? = runBlocking(runBlockingDispatcher) {
        val token = tokenStore.getAccessToken()
        token
    }

    /**
     * Reads the current state without waiting, so it gives false both when no token is stored and
     * while the store has not loaded yet.
     */
    override fun isTokenExist(): Boolean =
        tokenStore.observeState()
            .value
            .run { this != TokenStoreState.Empty && this != TokenStoreState.NonInitialized }

    override val isTokenReadyToUse: Boolean
        get() = tokenActivated

    override fun refreshTokenAsync() {
        tokenStore.refreshTokenAsync()
    }

    override fun clearToken(withLogout: Boolean) {
        tokenStore.clear(withLogout)
        // Clearing with and without logout both reset activation to false.
        tokenActivated = false
    }

    /**
     * refreshToken may be null; it is passed to the store as it is.
     */
    override fun setToken(
        token: String,
        refreshToken: String?,
        isReadyToUse: Boolean
    ) {
        // The flag is written before the SetToken action is dispatched.
        tokenActivated = isReadyToUse
        val event = TokenStoreAction.SetToken(
            accessToken = token,
            refreshToken = refreshToken
        )
        tokenStore.dispatch(event)
    }

    /**
     * The same key backs the delegate and the raw read in isTokenReadyToUseSuspend, so both see
     * the same stored value.
     */
    companion object {
        private const val TOKEN_ACTIVATED_KEY = "token_activated_key"
    }
}
