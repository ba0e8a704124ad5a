/*
 * Keeps one serialized TokenInfo under a single preferences key in a lazily created AuthStore.
 * storeTokenInfo serializes through DataMapper on DispatcherFactory.dispatcher and then writes the
 * string, while getTokenInfo reads the current value and decodes it with kotlinx Json on the same
 * dispatcher, so both must use the same format. getAccessToken reads through getTokenInfo.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.GetTokenInfoException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenInfo

public class RefreshTokenRepository {

    /**
     * Created on first access, so no AuthStore exists until a token is stored or read.
     */
    public val store = lazy { AuthStore.create() }

    /**
     * Null when no token is stored; read and decode errors propagate from getTokenInfo.
     */
    public suspend fun getAccessToken(): String? {
        return getTokenInfo()?.accessToken
    }

    public suspend fun storeTokenInfo(
        clientSecret: String,
        authToken: String,
    ) {
        val tokenInfo = TokenInfo(
            clientSecret,
            authToken,
        )
        withContext(DispatcherFactory.dispatcher) {
            return@withContext DataMapper.serialize(
                serializer = TokenInfo.serializer(),
                data = tokenInfo,
            )
        }.also {
            store.value.edit { preferences ->
                preferences[TOKEN_KEY] = it
            }
        }
    }

    /**
     * On any failure reports [GetTokenInfoException] and rethrows the original error.
     * */
    public suspend fun getTokenInfo(): TokenInfo? {
        return try {
            CrashLogger.instance.addBreadcrumb("RefreshTokenRepository.getTokenInfo: start")
            // first() takes one snapshot of the store; a missing key yields null without decoding,
            // and the breadcrumb then logs tokenAvailable=false.
            store.value.data.map { pref ->
                pref[TOKEN_KEY]
            }.first()?.let { token ->
                withContext(DispatcherFactory.dispatcher) {
                    return@withContext Json.decodeFromString(
                        deserializer = TokenInfo.serializer(),
                        string = token,
                    )
                }
            }.also { tokenInfo ->
                CrashLogger.instance.addBreadcrumb("RefreshTokenRepository.getTokenInfo: tokenAvailable=${tokenInfo != null}")
            }
        } catch (throwable: Throwable) {
            // Catching Throwable also catches coroutine cancellation, which is therefore logged
            // and reported too before being rethrown.
            CrashLogger.instance.addBreadcrumb("RefreshTokenRepository.getTokenInfo: error ${throwable::class.qualifiedName} ${throwable.message}")
            CrashLogger.instance.recordException(GetTokenInfoException(cause = throwable))
            throw throwable
        }
    }

    public companion object {
        public val TOKEN_KEY: PrefKey = PrefKey(name = "token_key")
    }
}
