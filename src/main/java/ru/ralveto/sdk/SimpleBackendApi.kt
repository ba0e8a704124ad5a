/*
 * Performs the SDK's backend calls over BaseHttpApi. Each call resolves its endpoint through
 * IPathProvider, opens a connection, adds headers, sends the params as a JSON body, checks the
 * response and parses the downloaded body with the shared factory. The user-info call differs: it
 * passes params to createConnection and sends no body. IOException and JSONException are declared
 * for callers to handle.
 */
package ru.ralveto.sdk

import java.io.IOException

import org.json.JSONException

import ru.ralveto.sdk.datalayer.BackendPath
import ru.ralveto.sdk.datalayer.BaseHttpApi
import ru.ralveto.sdk.datalayer.IBackendApi
import ru.ralveto.sdk.datalayer.IPathProvider
import ru.ralveto.sdk.objects.OpenAuthToken
import ru.ralveto.sdk.objects.ScoreInfo
import ru.ralveto.sdk.objects.UserInfo

internal open class SimpleBackendApi : BaseHttpApi(), IBackendApi {

    /**
     * Resolved lazily through GidServiceLocator on first use.
     */
    val pathProvider: IPathProvider by GidServiceLocator.inject()

    /**
     * Merges two header maps, and the base entries win on shared keys. For example, base
     * {"X-A":"1"} and custom {"X-A":"2","X-B":"3"} give {"X-A":"1","X-B":"3"}.
     */
    private fun prepareHeaders(
        baseHeaders: Map<String, String>,
        customHeaders: Map<String, String>
    ): Map<String, String> {

        return baseHeaders.toMutableMap().apply {
            customHeaders.forEach { (key, value) ->
                if (!containsKey(key)) {
                    put(key, value)
                }
            }
        }
    }

    /**
     * Comes from the configuration rather than from pathProvider.
     */
    override fun baseUrl() = config.backendBaseUrl

    @Throws(IOException::class, JSONException::class)
    override fun authCode(params: Map<String, String>): OpenAuthToken {
        val json = factory.toJsonString(params)

        val url = createConnection(
            url = pathProvider.getPath(
                BackendPath.REQUEST_AUTH_CODE
            )
        )

        // Headers are added before post writes the body, and checkResponse runs before the body is
        // downloaded. The same order holds in every call below.
        addHeaders(url, config.customHeaders)

        post(
            connection = url,
            contentType = APPLICATION_JSON,
            body = json
        )

        checkResponse(url)

        val body = downloadBody(inputStream = url.inputStream)
        val response = factory.createOpenAuthToken(body)

        return response
    }

    @Throws(IOException::class, JSONException::class)
    override fun authOtp(
        params: Map<String, Any>,
        headers: Map<String, String>,
    ): OpenAuthToken {

        val json = factory.toJsonString(params)

        val url = createConnection(
            url = pathProvider.getPath(
                BackendPath.REQUEST_AUTH_OTP
            )
        )

        // Unlike the other calls, the caller's headers go in as the base, so they override
        // config.customHeaders on any key both define.
        val allHeaders = prepareHeaders(headers, config.customHeaders)

        addHeaders(url, allHeaders)

        post(
            connection = url,
            contentType = APPLICATION_JSON,
            body = json
        )

        checkResponse(url)

        val body = downloadBody(inputStream = url.inputStream)
        val resp = factory.createOpenAuthToken(body)

        return resp
    }

    @Throws(IOException::class, JSONException::class)
    override fun refresh(params: Map<String, String>): OpenAuthToken {
        val json = factory.toJsonString(params)

        val url = createConnection(
            url = pathProvider.getPath(
                BackendPath.REQUEST_REFRESH
            )
        )

        addHeaders(url, config.customHeaders)

        post(
            connection = url,
            contentType = APPLICATION_JSON,
            body = json
        )

        checkResponse(url)

        val body = downloadBody(inputStream = url.inputStream)
        val response = factory.createOpenAuthToken(body)

        return response
    }

    @Throws(IOException::class, JSONException::class)
    override fun requestUserInfo(
        accessToken: String,
        params: Map<String, String>
    ): UserInfo {

        // Params become part of the connection here, and no body is posted.
        val url = createConnection(
            url = pathProvider.getPath(
                BackendPath.REQUEST_USER_INFO
            ),
            params = params
        )

        // Only the token headers are added, so config.customHeaders are not sent with this
        // request.
        val authentication = createAuthenticatedHeadersUserInfo(token = accessToken)
        addHeaders(url, authentication)
        checkResponse(url)

        val body = downloadBody(url.inputStream)
        return factory.createUserInfo(body)
    }

    @Throws(IOException::class, JSONException::class)
    override fun revoke(params: Map<String, String>): Boolean {

        val json = factory.toJsonString(params)

        val url = createConnection(
            url = pathProvider.getPath(
                BackendPath.REQUEST_REVOKE
            )
        )

        addHeaders(url, config.customHeaders)
        post(
            connection = url,
            contentType = APPLICATION_JSON,
            body = json
        )

        checkResponse(url)

        val body = downloadBody(inputStream = url.inputStream)
        // Success is signalled only by an empty body; any content returns false.
        return body.isEmpty()
    }

    @Throws(IOException::class, JSONException::class)
    override fun score(params: Map<String, String>): ScoreInfo {
        val json = factory.toJsonString(params)

        val url = createConnection(
            url = pathProvider.getPath(
                BackendPath.REQUEST_SCORE
            )
        )

        addHeaders(url, config.customHeaders)

        post(
            connection = url,
            contentType = APPLICATION_JSON,
            body = json
        )

        checkResponse(url)

        val body = downloadBody(inputStream = url.inputStream)
        val response = factory.createScoreInfo(body)

        return response
    }
}
