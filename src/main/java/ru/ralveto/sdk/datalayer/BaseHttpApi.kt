/*
 * Shared plumbing for HTTP clients built on HttpURLConnection, where subclasses supply only
 * baseUrl(). A request builds a connection with createConnection, may add headers with addHeaders
 * and send a body with post, then calls checkResponse before it reads the reply with downloadBody.
 * Headers and the request method must be set before post, because post opens the output stream and
 * HttpURLConnection rejects request changes once it is connected. Any status outside the accepted
 * success codes becomes an exception from the injected exceptionFactory.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import android.net.Uri

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.exceptions.GidExceptionFactory
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.OpenAuthToken

@Suppress("TooManyFunctions")
abstract class BaseHttpApi {

    companion object {

        @JvmStatic
        val HTTP_CODE_200 = 200
        @JvmStatic
        val HTTP_CODE_201 = 201
        @JvmStatic
        val HTTP_CODE_202 = 202
        @JvmStatic
        val HTTP_CODE_204 = 204
        @JvmStatic
        val HTTP_CODE_205 = 205
        @JvmStatic
        val HTTP_CODE_302 = 302
        @JvmStatic
        val HTTP_CODE_400 = 400
        @JvmStatic
        val HTTP_METHOD_POST = "POST"
        @JvmStatic
        val HTTP_METHOD_GET = "GET"
        @JvmStatic
        val APPLICATION_FORM = "application/x-www-form-urlencoded"
        @JvmStatic
        val APPLICATION_JSON = "application/json; charset=UTF-8"
        /**
         * Timeouts are in milliseconds: 5 * 1000 = 5000, so five seconds to connect and five
         * seconds for each read.
         */
        protected const val TIMEOUT_CONNECT = 5 * 1000
        protected const val TIMEOUT_READ = 5 * 1000
    }

    /** Базовый URL */
    abstract fun baseUrl(): String

    val factory: GidObjectFactory by GidServiceLocator.inject()
    val exceptionFactory: GidExceptionFactory by GidServiceLocator.inject()
    val context: Context by lazy { GidServiceLocator.context }
    /**
     * Read from GidConfigProvider on every access rather than cached, so each call sees the
     * current config.
     */
    val config: GidConfig
        get() = GidConfigProvider.getConfig()

    /**
     * setRequestProperty replaces any earlier value for the same name, and only the header names
     * are logged.
     */
    fun addHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        headers.keys.forEach {
            connection.setRequestProperty(it, headers[it])
        }
        GidLogger.d("headers ${connection.requestProperties.keys}")
    }

    /**
     * Sends the request if it has not been sent yet and accepts only 200, 201, 202, 204 and 205;
     * any other code, 302 included, throws.
     */
    fun checkResponse(connection: HttpURLConnection) {
        connection.connect()
        val responseCode = connection.responseCode
        GidLogger.d("response code $responseCode")
        if (responseCode != HTTP_CODE_200 && responseCode != HTTP_CODE_201 &&
            responseCode != HTTP_CODE_202 && responseCode != HTTP_CODE_204 &&
            responseCode != HTTP_CODE_205
        ) {
            // errorStream is null for codes below 400 or when no error body exists, so the normal
            // input stream is read instead.
            val errorStream = connection.errorStream
            val body =
                if (errorStream != null) {
                    downloadBody(errorStream)
                } else {
                    downloadBody(connection.inputStream)
                }
            throw exceptionFactory.fromResponse(responseCode, body)
        }
    }

    /**
     * Only the first character of the token type is uppercased, using the default locale, so
     * "bearer" plus "abc" becomes "Bearer abc".
     */
    fun createAuthenticatedHeaders(token: OpenAuthToken) =
        mapOf(
            "Authorization" to
                (token.tokenType.replaceFirstChar {
                    if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString()
                } + " ${token.accessToken}"),
        )

    fun createAuthenticatedHeadersUserInfo(token: String) =
        mapOf("Authorization" to "Bearer $token")

    fun createConnection(
        url: String,
        params: Map<String, String>? = null,
        followRedirects: Boolean = false,
    ): HttpURLConnection {
        // The path is appended to baseUrl() as plain text, and each params entry becomes an
        // encoded query parameter.
        val builder = Uri.parse(baseUrl().plus(url)).buildUpon()
        params?.keys?.forEach {
            builder.appendQueryParameter(it, params[it])
        }
        // The cast to HttpURLConnection holds only for http or https URLs.
        return (FirebasePerfUrlConnection.instrument(URL(builder.build().toString()).openConnection()) as HttpURLConnection).apply {
            GidLogger.d("connection url ${this.url}")
            connectTimeout = TIMEOUT_CONNECT
            readTimeout = TIMEOUT_READ
            // Redirects are off by default, so a 302 reaches checkResponse and becomes an
            // exception.
            instanceFollowRedirects = followRedirects
            // A null externalId is sent as "-1".
            setRequestProperty(
                "x-sso-track-id",
                GidClientConfigProvider.getClientConfig().externalId ?: "-1"
            )
        }
    }

    /**
     * Each line gets a trailing "\n", so lines "a" and "b" yield "a\nb\n" and any "\r\n" becomes
     * "\n"; a null stream yields "".
     */
    fun downloadBody(inputStream: InputStream?): String =
        if (null != inputStream) {
            BufferedReader(InputStreamReader(inputStream)).use { input ->
                input.readLines().joinToString(separator = "") {
                    "$it\n"
                }.apply {
                    GidLogger.d("response ${GidUtils.maskSensitiveData(this)}")
                }
            }
        } else {
            ""
        }

    fun downloadHeaders(connection: HttpURLConnection): Map<String, List<String>> =
        connection.headerFields

    fun post(
        connection: HttpURLConnection,
        contentType: String,
        body: String
    ) {
        connection.requestMethod = HTTP_METHOD_POST
        connection.setRequestProperty("Content-Type", contentType)
        // uploadBody closes the stream, so the whole body is written before checkResponse reads
        // the reply.
        connection.outputStream.also {
            uploadBody(it, body)
        }
        GidLogger.d("connection body ${GidUtils.maskSensitiveData(body)}")
    }

    fun uploadBody(outputStream: OutputStream, body: String) {
        // The body is always encoded as UTF-8, whatever charset contentType names.
        BufferedWriter(OutputStreamWriter(outputStream, "UTF-8")).use {
            it.write(body)
            it.flush()
            it.close()
            outputStream.close()
        }
    }
}
