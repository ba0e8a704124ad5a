/*
 * HTTP client for the SDK's server endpoints, built on BaseHttpApi's connection, response-check
 * and download helpers. Most request methods follow one sequence. Each resolves its endpoint path
 * through the lazily obtained path provider and opens a connection, either passing params to
 * createConnection or posting them as a JSON string after adding any caller headers. It then calls
 * checkResponse, downloads the body and hands it to factory for parsing into a typed object.
 * config and publicConfig also record the gap between server and device clocks in the shared
 * TimeDelta state and its preferences. The QR status call is the one method that branches on the
 * HTTP status code.
 */
package ru.ralveto.sdk

import java.net.HttpURLConnection

import ru.ralveto.sdk.datalayer.BaseHttpApi
import ru.ralveto.sdk.datalayer.GidPath
import ru.ralveto.sdk.datalayer.GidStorage
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.datalayer.IGidApi
import ru.ralveto.sdk.datalayer.IPathProvider
import ru.ralveto.sdk.exceptions.GidException
import ru.ralveto.sdk.exceptions.GidExceptionFactory
import ru.ralveto.sdk.objects.Branding
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.GidConsentScopes
import ru.ralveto.sdk.objects.LoginOtpInfo
import ru.ralveto.sdk.objects.PhoneInfo
import ru.ralveto.sdk.objects.QrInfo
import ru.ralveto.sdk.objects.RegistrationOtpInfo
import ru.ralveto.sdk.objects.SignInOtpInfo
import ru.ralveto.sdk.objects.UserInfo

import unnamed.Providers
import unnamed.TimeDelta

open class GidApi : BaseHttpApi(), IGidApi {

    /**
     * Referencing the GidServiceLocator object forces its one-time initialization whenever a
     * GidApi or a subclass is constructed.
     */
    init {
        GidServiceLocator
    }

    /**
     * Resolved from Providers on first use, so constructing the client does not read Providers
     * yet.
     */
    private val pathProvider: IPathProvider by lazy { Providers.pathProvider }

    /**
     * Fetched from Providers on first access and then kept for this client's lifetime.
     */
    val storage: GidStorage by lazy { Providers.storage }

    /**
     * Uses the response's Date header to work out how far the server clock is from the device
     * clock, then publishes the offset both in memory and in preferences.
     */
    private fun updateTimeDelta(connection: HttpURLConnection) {
        val serverTime: Long = connection.getDate()

        // HttpURLConnection.getDate returns 0 when the Date header is missing or cannot be parsed,
        // so in that case the stored delta is left as it was.
        if (serverTime > 0) {
            val clientTime: Long = GidUtils.unixTimeStampInMilliSeconds()
            // A positive value means the server is ahead; for example, server 10,500 ms minus
            // client 10,000 ms gives 500.
            val delta: Long = serverTime - clientTime

            // The in-memory delta is updated first, so it is current even when no preferences are
            // available.
            TimeDelta.delta.set(delta)

            // The offset is persisted under "saved_time_delta"; the ?. chain skips saving when
            // prefs holds null.
            TimeDelta.prefs.value?.edit()?.putLong("saved_time_delta", delta)?.apply()
        }
    }

    override fun baseUrl(): String = config.baseUrl

    /**
     * Like the other lookups that take params only, this call sends no JSON body, and the reply is
     * parsed into PhoneInfo.
     */
    override fun checkPhone(params: Map<String, String>): PhoneInfo {
        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_CHECK_PHONE), params)

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createPhoneInfo(body)
    }

    override fun config(params: Map<String, String>): GidClientConfig {
        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_CONFIG), params)

        checkResponse(connection)

        // The clock offset is refreshed from this response on every config fetch.
        updateTimeDelta(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createGidClientConfig(body)
    }

    override fun publicConfig(params: Map<String, String>): GidClientConfig {
        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_PUBLIC_CONFIG), params)

        checkResponse(connection)

        // This is the same clock update as in config.
        updateTimeDelta(connection)

        val body = downloadBody(connection.inputStream)

        // The public-config parser is used here, but it yields the same GidClientConfig type as
        // config.
        return factory.createGidPublicClientConfig(body)
    }

    override fun requestBranding(params: Map<String, String>): Branding {

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_BRANDING), params)

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createBrandingInfo(body)
    }

    override fun requestCaptchaRefresh(params: Map<String, String>, headers: Map<String, String>): CaptchaInfo {
        // Only params become the JSON body; the headers go onto the connection and nowhere else.
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_CAPTCHA_REFRESH)).apply {
            // Caller headers are attached before post writes the body, because HttpURLConnection
            // refuses new request properties once it is connected.
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createCaptchaInfo(body)
    }

    /**
     * Same flow as the captcha refresh call, but without caller headers.
     */
    override fun requestConsentDetails(params: Map<String, String>): GidConsentScopes {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_CONSENTS)).apply {
            post(this, APPLICATION_JSON, json)
        }

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createConsentInfo(body)
    }

    override fun requestLoginOtp(params: Map<String, String>, headers: Map<String, String>): LoginOtpInfo {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_SEND_OTP_PASSWORD)).apply {
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }
        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createOtpInfo(body)

    }

    /**
     * Shares the createBrandingInfo parser with requestBranding and differs from it only in the
     * path.
     */
    override fun requestPublicBranding(params: Map<String, String>): Branding {
        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_PUBLIC_BRANDING), params)

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createBrandingInfo(body)
    }

    override fun requestPublicConsentDetails(params: Map<String, String>): GidConsentScopes {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_PUBLIC_CONSENTS), params).apply {
            post(this, APPLICATION_JSON, json)
        }

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createConsentInfo(body)
    }

    /**
     * Returns a status string parsed from the body on 200 and throws on 205. Any other code that
     * gets through checkResponse yields an empty string.
     */
    override fun requestQRAuthStatus(params: Map<String, String>, headers: Map<String, String>): String {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_QR_AUTH_STATUS)).apply {
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }

        checkResponse(connection)

        return when (connection.responseCode) {
            HTTP_CODE_200 -> {
                val body = downloadBody(connection.inputStream)

                factory.createQrStatus(body)
            }

            // 205 signals that the QR code has expired
            HTTP_CODE_205 -> {
                // The exception's localized description is filled in before it is thrown.
                val exception = GidException(error = GidException.QR_EXPIRED)
                GidExceptionFactory().applyLocalizedDescription(exception)
                throw exception
            }

            else -> ""
        }
    }

    /**
     * Unlike the other calls, this one passes the response headers to the parser along with the
     * body.
     */
    override fun requestQRLink(params: Map<String, String>, headers: Map<String, String>): QrInfo {

        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_QR_LINK)).apply {
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        // The headers are read after the body, and both come from the same completed response.
        val headersFromServer: Map<String, List<String>> = downloadHeaders(connection)

        // If the factory returns a null QrInfo, the !! operator throws a NullPointerException.
        return factory.createQrInfo(body, headersFromServer)!!
    }

    override fun requestRegistrationOtp(params: Map<String, String>, headers: Map<String, String>): RegistrationOtpInfo {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_REGISTER)).apply {
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }
        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createRegisterInfo(body)
    }

    /**
     * Parsed with createCaptchaInfo, the same parser that the captcha refresh call uses.
     */
    override fun requestScore(params: Map<String, String>, headers: Map<String, String>): CaptchaInfo {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_SCORE)).apply {
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }
        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createCaptchaInfo(body)
    }

    override fun requestSignIn(params: Map<String, String>, headers: Map<String, String>): SignInOtpInfo {
        val json = factory.toJsonString(params)

        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_SIGN_IN)).apply {
            addHeaders(this, headers)

            post(this, APPLICATION_JSON, json)
        }
        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createSignInOtpInfo(body)
    }

    /**
     * Sends no params; the only input is the access token, which
     * createAuthenticatedHeadersUserInfo turns into headers.
     */
    override fun requestUserInfo(accessToken: String): UserInfo {
        val connection = createConnection(pathProvider.getPath(GidPath.REQUEST_USER_INFO), null, true).apply {
            addHeaders(this, createAuthenticatedHeadersUserInfo(accessToken))
        }

        checkResponse(connection)

        val body = downloadBody(connection.inputStream)

        return factory.createUserInfo(body)
    }
}
