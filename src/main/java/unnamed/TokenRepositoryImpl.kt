/*
 * Keeps access and refresh tokens in a TokenStore, and a token-activated flag both in memory (ta)
 * and in a lazily created Preferences DataStore. Construction blocks on a dedicated thread to read
 * the stored flag, so isTokenActivated never suspends. Synchronous getters read the store's
 * current state and may block; the suspending loaders move them to Dispatchers.IO.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStore

class TokenRepositoryImpl(
    val tokenStore: TokenStore,
    sessionFlow: SessionStoreFactory,
    sessionContainer: SessionContainer
) : TokenRepository {

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    val runBlockingScope = newSingleThreadContext("TokenRepositoryRunBlockingContext")

    val lazySessionFlow: Lazy<DataStore<Preferences>> =
        lazy(StoreInitializer(sessionFlow, sessionContainer, 23))

    var ta: Boolean = false

    init {
        beginTraceSection("TokenRepositoryImplGetTokenActivated")
        // Restores the stored activation flag before the repository is used.
        runBlocking(runBlockingScope) {
            // This waits for the DataStore's first emission, which builds the lazy store; a
            // missing key reads as false.
            ta = dataStore().data.first()[TOKEN_ACTIVATED_KEY] ?: false
        }
        endTraceSection("TokenRepositoryImplGetTokenActivated")
    }

    override fun setToken(token: String) {
        tokenStore.dispatch(SetTokenEvent(token))
    }

    override suspend fun hasToken(): Boolean =
        TransformedFlow(tokenStore.state, 13).first() != EmptyTokenState

    override suspend fun getTokens(): TokenPair? {
        // A null first value makes the method return null instead of a pair.
        val stored = MappedFlow(TransformedFlow(tokenStore.state, 15), 7).first() as AuthorizedTokenState?
        val status = stored ?: return null
        return TokenPair(status.accessToken, status.refreshToken)
    }

    override suspend fun exchangeToken(token: String): Any? {
        return exchangeStoredToken(tokenStore, token)
    }

    override suspend fun loadAccessToken(): Any? {
        return withContext(Dispatchers.IO) { getAccessToken() }
    }

    override suspend fun loadRefreshToken(): Any? {
        return withContext(Dispatchers.IO) { getRefreshToken() }
    }

    /**
     * Checks only the current value and does not wait for the state to change.
     */
    override fun isTokenPending(): Boolean = tokenStore.state.value == PendingTokenState

    override fun getRefreshToken(): String? {
        return runBlocking(runBlockingScope) { getTokens()?.refreshToken }
    }

    override suspend fun activateToken() {
        // The in-memory flag is set before the write, so isTokenActivated already reports true
        // while putPreference is still suspended.
        ta = true
        putPreference(dataStore(), TOKEN_ACTIVATED_KEY, true)
    }

    override fun hasActiveToken(): Boolean {
        val active = tokenStore.state.value
        // Any other state, pending included, counts as active.
        return active != EmptyTokenState && active != InactiveTokenState
    }

    override fun isTokenActivated(): Boolean = ta

    override fun observeTokenChanges(): Flow<*> = TransformedFlow(TransformedFlow(tokenStore.updates, 14), 5)

    override suspend fun reloadToken(): Any? {
        return reloadStoredToken(tokenStore)
    }

    override suspend fun saveTokens(accessToken: String, refreshToken: String, hostApp: Boolean) {
        putPreference(dataStore(), TOKEN_ACTIVATED_KEY, hostApp)
        ta = hostApp
        tokenStore.dispatch(SetTokensEvent(accessToken, refreshToken))
    }

    override suspend fun logout(hostApp: Boolean) {
        ta = false
        val mode = if (hostApp) ResetMode.FULL else ResetMode.DEFAULT
        // The reset runs on the main dispatcher, without a dispatch when the caller is already
        // there; the stored flag is cleared only after it.
        withContext(Dispatchers.Main.immediate) { tokenStore.reset(mode) }
        putPreference(dataStore(), TOKEN_ACTIVATED_KEY, false)
    }

    override fun getAccessToken(): String? {
        val store = tokenStore
        val current = store.state.value
        val placeholder = if (current is AuthorizedTokenState) current else null

        // When the current state is not authorized, this blocks the calling thread until the store
        // emits an AuthorizedTokenState.
        return placeholder?.accessToken
            ?: runBlocking { store.state.filterIsInstance<AuthorizedTokenState>().first().accessToken }
    }

    fun dataStore(): DataStore<Preferences> = lazySessionFlow.value

    companion object {
        @JvmField
        val TOKEN_ACTIVATED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("token_activated_key")
    }
}
