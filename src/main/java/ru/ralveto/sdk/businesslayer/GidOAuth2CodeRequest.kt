/*
 * Builds the form fields for an OAuth2 code request and sends them through GidAuthApi.oauth2Code,
 * with client and redirect settings taken from the constructor or from config.
 */
package ru.ralveto.sdk.businesslayer

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidAuthApi

internal class GidOAuth2CodeRequest(
    code: String,
    state: String,
    private val redirectUri: String?,
    private val grantType: String,
    private val clientId: String?,
) : AbstractOAuth2CodeRequest(code, state) {

    val api: GidAuthApi by lazy { GidServiceLocator.inject(GidAuthApi::class.java) }

    /**
     * A non-null client ID or redirect URI from the constructor takes precedence, and null falls
     * back to the config value. The PKCE code_verifier comes from cipher, so it must match the
     * challenge sent earlier.
     */
    override fun createParams() = mapOf(
        "code" to code,
        "state" to state,
        "code_verifier" to cipher.verifier(),
        "client_id" to (clientId ?: config.clientId),
        "grant_type" to grantType,
        "redirect_uri" to (redirectUri ?: config.oauth2RedirectUri),
        "client_secret" to config.clientSecret,
    )

    override fun executeCustomRequest(params: Map<String, String?>) = api.oauth2Code(params)
}
