/*
 * Refreshes the stored OAuth token for the configured client. It reads the token from account
 * storage, turns it into a property map and lets a subclass parse a new token from that map, which
 * is then saved back under the same client id. Subclasses supply serializeToken and parseToken.
 */
package unnamed

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException

import java.io.IOException

import org.json.JSONException

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.OpenAuthToken

abstract class TokenRefreshRequest : AbstractRequest<OpenAuthToken>() {
    /**
     * Storage is resolved from the service locator on first use.
     */
    val storage: Lazy<IAccountStorage> = lazy { GidServiceLocator.inject(IAccountStorage::class.java) }

    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class, JSONException::class)
    override fun execute(): OpenAuthToken {
        val clientId = getConfig().clientId
        val token = storage.value.getToken(clientId)

        return if (token != null) {
            if (!token.isExpired()) {
                // An unexpired token is only logged, and the refresh still goes ahead.
                GidLogger.d("Token is not expired yet")
            }

            val properties = serializeToken(token)
            val updatedToken = parseToken(properties)

            // The parsed token replaces the stored one before it is returned; if parsing throws,
            // storage is left unchanged.
            storage.value.setToken(clientId, updatedToken)
            updatedToken
        } else {
            // A missing token is an error, not a case for a fresh login.
            throw IllegalStateException("Token does not exists")
        }
    }

    abstract fun serializeToken(token: OpenAuthToken): Map<*, *>

    @Throws(IOException::class, JSONException::class)
    abstract fun parseToken(properties: Map<*, *>): OpenAuthToken
}
