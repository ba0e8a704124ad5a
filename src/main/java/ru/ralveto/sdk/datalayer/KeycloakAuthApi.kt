/*
 * Client for a Keycloak realm's OpenID Connect endpoints. Each call form-encodes its params, POSTs
 * them to the realm path under the configured auth URL and checks the status. The token and
 * refresh calls parse the reply into an OpenAuthToken, and revoke reports whether the reply body
 * was empty.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.OpenAuthToken

@Suppress("UtilityClassWithPrivateConstructor")
internal class KeycloakAuthApi : BaseHttpApi(), IBackendApi {

    companion object {

        /**
         * The code exchange and the refresh both go to the same token endpoint; %s is replaced
         * with realmName.
         */
        const val AUTH_CODE_URL = "/auth/realms/%s/protocol/openid-connect/token"
        const val REFRESH_TOKEN_URL = "/auth/realms/%s/protocol/openid-connect/token"
        const val REVOKE_TOKEN_URL = "/auth/realms/%s/protocol/openid-connect/revoke"
    }

    /**
     * Throws when keycloakConfig or its authUrl is null, so every request fails inside
     * createConnection before any network access.
     */
    override fun baseUrl(): String = config.keycloakConfig?.authUrl
        ?: throw IllegalArgumentException("Keycloak is not configured")

    /**
     * Read once, at construction; with no realm set, the path becomes
     * "/auth/realms//protocol/openid-connect/token".
     */
    private val realmName = config.keycloakConfig?.realmName ?: ""

    override fun authCode(params: Map<String, String>): OpenAuthToken {
        val body = factory.toFormString(params)
        val url = String.format(AUTH_CODE_URL, realmName)
        val connection = createConnection(url)
        post(connection, APPLICATION_FORM, body)
        checkResponse(connection)
        val codeResp = downloadBody(connection.inputStream)
        return factory.createOpenAuthToken(codeResp)
    }

    override fun refresh(params: Map<String, String>): OpenAuthToken {
        val body = factory.toFormString(params)
        val url = String.format(REFRESH_TOKEN_URL, realmName)
        val connection = createConnection(url)
        post(connection, APPLICATION_FORM, body)
        checkResponse(connection)
        val codeResp = downloadBody(connection.inputStream)
        return factory.createOpenAuthToken(codeResp)
    }

    override fun revoke(params: Map<String, String>): Boolean {
        val body = factory.toFormString(params)
        val url = String.format(REVOKE_TOKEN_URL, realmName)
        val connection = createConnection(url)
        post(connection, APPLICATION_FORM, body)
        checkResponse(connection)
        val codeResp = downloadBody(connection.inputStream)
        // True only for an empty reply body, because checkResponse has already thrown on any
        // status it does not accept.
        return codeResp.isEmpty()
    }

    override fun authOtp(
        params: Map<String, Any>,
        headers: Map<String, String>
    ): OpenAuthToken {
        TODO("Not yet implemented")
    }
}
