/*
 * Performs the code exchange through IBackendApi.oauth2Code, sending the authorization code, the
 * state and the verifier from GidCipher.
 */
package ru.ralveto.sdk.businesslayer

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.IBackendApi
import ru.ralveto.sdk.objects.OpenAuthToken

internal class BackendOAuth2CodeRequest(
    code: String,
    state: String,
    private val redirectUri: String?,
    private val grantType: String,
    private val clientId: String?,
) : AbstractOAuth2CodeRequest(code, state) {
    private val api: IBackendApi by lazy {
        GidServiceLocator.inject(IBackendApi::class.java)
    }

    /**
     * The returned token is then typed, stored and logged in by the base class's execute.
     */
    override fun executeCustomRequest(params: Map<String, String>): OpenAuthToken {
        return api.oauth2Code(
            params,
        )
    }

    /**
     * A null clientId or redirectUri falls back to the config value, so constructor arguments only
     * override the config, while grantType is always passed as given.
     */
    override fun createParams(): Map<String, String> {
        return mapOf(
            Pair("code", code),
            Pair("state", state),
            Pair("code_verifier", cipher.verifier()),
            Pair("client_id", clientId ?: config.getClientId()),
            Pair("grant_type", grantType),
            Pair("redirect_uri", redirectUri ?: config.getOauth2RedirectUri()),
        )
    }
}
