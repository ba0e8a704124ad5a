/*
 * Runs an authorization-code login that starts from an existing OpenAuthToken. Construction
 * creates fresh auth parameters, prepares the cipher under the expected state and derives client
 * info from the token's id token. buildRequestParams sends a first request through the anchor API
 * to get a code and state, then returns the code-exchange parameters with the verifier.
 * createToken passes a map to the backend API.
 */
package unnamed

import java.io.IOException

import org.json.JSONException

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidCipher
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidStorage
import ru.ralveto.sdk.datalayer.IAnchorApi
import ru.ralveto.sdk.datalayer.IBackendApi
import ru.ralveto.sdk.datalayer.TokenParser
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.objects.AppClientInfo
import ru.ralveto.sdk.objects.AuthParameters
import ru.ralveto.sdk.objects.OpenAuthToken

class AnchorToAnchorAuthRequest(
    val token: OpenAuthToken?,
) : GidAuthRequest("", "", "anchor-to-anchor") {

    // GidAuthRequest's own cipher and data storage delegates, read under the names used here
    @Suppress("UNCHECKED_CAST")
    private val cipher get() = `gidCipher$delegate` as Lazy<GidCipher>
    @Suppress("UNCHECKED_CAST")
    private val storage get() = `dataStorage$delegate` as Lazy<GidStorage>
    // the cipher's entries are keyed by the expected state, which execute() clears after the token
    private val cipherKey get() = expectedState

    val anchorApi = lazy { GidServiceLocator.inject(IAnchorApi::class.java) }

    val backendApi = lazy { GidServiceLocator.inject(IBackendApi::class.java) }

    val authParameters: AuthParameters

    internal val clientInfo: AppClientInfo

    init {
        val tokenParser = lazy { GidServiceLocator.inject(TokenParser::class.java) }
        // Created for each instance: client id and scope come from the config, the redirect URL
        // from GidConfigProvider, and the other two values are newly generated random strings.
        authParameters = AuthParameters(
            getConfig().clientId,
            GidConfigProvider.getLoginRedirectUrl(),
            GidUtils.createRandomString(43),
            getConfig().scope,
            GidUtils.createRandomString()
        )
        // Uses the same key that challenge() below and verifier() in buildRequestParams read, and
        // runs before both of them.
        cipher.value.encrypt(cipherKey)
        if (token == null) {
            error("token is null")
        }
        // The user id comes from parsing the token's id token, and a null parse result or a null
        // id throws. App and device ids come from storage.
        clientInfo = AppClientInfo(
            tokenParser.value.parseToken(token.idToken)?.id ?: error("userId is null"),
            storage.value.appId(),
            storage.value.deviceId(),
            "",
            cipher.value.challenge(cipherKey),
            cipher.value.method()
        )
    }

    @Throws(IOException::class, JSONException::class)
    override fun buildRequestParams(): Map<String, String?> {
        val openToken = token

        // First-leg request: the cipher's challenge goes out with this instance's state and nonce,
        // and the request asks for a code response.
        val params = mapOf(
            "client_id" to authParameters.clientId,
            "device_id" to clientInfo.deviceId,
            "app_id" to clientInfo.appId,
            "scope" to authParameters.scope,
            "state" to authParameters.state,
            "nonce" to authParameters.nonce,
            "redirect_uri" to authParameters.redirectUri,
            "response_type" to "code",
            "code_challenge" to clientInfo.challenge,
            "code_challenge_method" to "S256"
        )

        if (openToken == null) {
            throw IllegalStateException("token is null")
        }

        val oa = anchorApi.value.openAuth(params, openToken)
        // The verifier is read under the same cipher key as the challenge sent above. Client,
        // device, app and redirect values are read again from config and storage.
        return mapOf(
            "code" to oa.code,
            "state" to oa.state,
            "code_verifier" to cipher.value.verifier(cipherKey),
            "client_id" to getConfig().clientId,
            "device_id" to storage.value.deviceId(),
            "app_id" to storage.value.appId(),
            "redirect_uri" to GidConfigProvider.getLoginRedirectUrl(),
            "grant_type" to "authorization_code"
        )
    }

    /**
     * The cast to a String-keyed, String-valued map is unchecked, so the map goes to authCode as
     * it is.
     */
    @Throws(IOException::class, JSONException::class)
    @Suppress("UNCHECKED_CAST")
    override fun createToken(map: Map<*, *>): OpenAuthToken = backendApi.value.authCode(map as Map<String, String>)
}
