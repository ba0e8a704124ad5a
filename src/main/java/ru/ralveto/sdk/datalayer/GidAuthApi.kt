/*
 * Calls the OAuth2 token and revoke endpoints over HTTP, using connection helpers inherited from
 * BaseHttpApi. Every call turns its parameter map into a form-encoded body through factory, opens
 * a connection to a fixed path, posts the body, runs checkResponse and only then reads the
 * response. The three token calls parse that body into an OpenAuthToken, while revoke reports
 * success from the body alone. authOtp differs from authCode only in attaching caller-supplied
 * headers.
 */
package ru.ralveto.sdk.datalayer

import java.io.IOException

import org.json.JSONException

import ru.ralveto.sdk.objects.OpenAuthToken

open class GidAuthApi : BaseHttpApi(), IBackendApi {

    override fun baseUrl(): String = config.baseUrl

    @Throws(IOException::class, JSONException::class)
    override fun authCode(params: Map<String, String>): OpenAuthToken {
        val uri = REQUEST_AUTH_TOKEN_DEFAULT
        val paramsString = factory.toFormString(params)
        val connection = createConnection(uri)
        post(connection, APPLICATION_FORM, paramsString)
        checkResponse(connection)
        return factory.createOpenAuthToken(downloadBody(connection.inputStream))
    }

    @Throws(IOException::class, JSONException::class)
    override fun authOtp(
        params: Map<String, Any>,
        headers: Map<String, String>
    ): OpenAuthToken {
        val uri = REQUEST_AUTH_TOKEN_DEFAULT
        val paramsString = factory.toFormString(params)
        val connection = createConnection(uri)
        // Headers are attached here, before post sends the form body, so they go out with the
        // request.
        addHeaders(connection, headers)
        post(connection, APPLICATION_FORM, paramsString)
        checkResponse(connection)
        return factory.createOpenAuthToken(downloadBody(connection.inputStream))
    }

    @Throws(IOException::class, JSONException::class)
    override fun refresh(params: Map<String, String>): OpenAuthToken {
        val uri = REQUEST_AUTH_TOKEN_DEFAULT
        val paramsString = factory.toFormString(params)
        val connection = createConnection(uri)
        post(connection, APPLICATION_FORM, paramsString)
        checkResponse(connection)
        return factory.createOpenAuthToken(downloadBody(connection.inputStream))
    }

    @Throws(IOException::class)
    override fun revoke(params: Map<String, String>): Boolean {
        val uri = REQUEST_REVOKE_DEFAULT
        val paramsString = factory.toFormString(params)
        val connection = createConnection(uri)
        post(connection, APPLICATION_FORM, paramsString)
        checkResponse(connection)

        // Success means an empty response body, and any returned content yields false.
        return downloadBody(connection.inputStream).isEmpty()
    }

    companion object {
        protected const val REQUEST_AUTH_TOKEN_DEFAULT = "/oauth2/token"
        protected const val REQUEST_REVOKE_DEFAULT = "/oauth2/revoke"
    }
}
