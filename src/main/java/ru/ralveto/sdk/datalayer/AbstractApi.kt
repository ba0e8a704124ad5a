/*
 * Base class for HTTP API clients that take their host from baseUrl. A request is built with
 * createConnection, may get headers from addHeaders and a body from post, and is then finished by
 * checkResponse, after which the caller reads the result with downloadBody. The collaborators come
 * from GidServiceLocator delegates. Any status other than 200, 201, 202, 204 or 205 becomes an
 * exception built from the error body, and logged headers and bodies go through
 * GidUtils.maskSensitiveData first.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.exceptions.ExceptionFactory
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig

internal abstract class AbstractApi {
    companion object {
        const val HTTP_CODE_200 = 200
        const val HTTP_CODE_201 = 201
        const val HTTP_CODE_202 = 202
        const val HTTP_CODE_204 = 204
        const val HTTP_CODE_205 = 205
        const val HTTP_CODE_302 = 302
        const val HTTP_CODE_400 = 400
        const val HTTP_METHOD_GET = "GET"
        const val HTTP_METHOD_POST = "POST"
        @JvmStatic
        val APPLICATION_JSON = "application/json; charset=UTF-8"
        @JvmStatic
        val APPLICATION_FORM = "application/x-www-form-urlencoded"
    }

    protected val factory: GidObjectFactory by GidServiceLocator.inject()

    private val exceptionFactory: ExceptionFactory by GidServiceLocator.inject()

    protected val context: Context by GidServiceLocator.inject()

    abstract fun baseUrl(): String

    protected fun getConfig(): GidConfig {
        return GidConfigProvider.getConfig()
    }

    protected fun createConnection(
        path: String,
        params: Map<String, String>? = null,
        followRedirects: Boolean = false
    ): HttpURLConnection {
        val url = Uri.parse(this.baseUrl() + path)
        val builtUrl = url.buildUpon()
        if (params != null) {
            val keys = params.keys
            for (key in keys) {
                // Uri.Builder encodes each key and value, so {"q": "a b"} becomes "?q=a%20b".
                builtUrl.appendQueryParameter(key, params[key])
            }
        }
        val urlString = builtUrl.build().toString()
        // The Firebase Performance wrapper records network metrics. The cast assumes an http or
        // https URL.
        val connection = URL(urlString).openConnection().let(FirebasePerfUrlConnection::instrument) as HttpURLConnection
        GidLogger.d("connection url ${connection.url}")
        // Both limits are 5000 ms, so a stalled connect or read ends in a SocketTimeoutException
        // after five seconds.
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        // Redirects are off by default, so a 302 reaches checkResponse, which throws because 302
        // is not in its success list.
        connection.instanceFollowRedirects = followRedirects
        return connection
    }

    protected fun addHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        val keys = headers.keys
        for (key in keys) {
            // Request properties can only be set before the connection is opened, so call this
            // before post or checkResponse.
            connection.setRequestProperty(key, headers[key])
        }
        GidLogger.d("headers ${GidUtils.maskSensitiveData(headers.toString())}")
    }

    protected fun post(connection: HttpURLConnection, contentType: String, body: String) {
        // Method and Content-Type must be set before outputStream is read, because getting the
        // stream opens the connection.
        connection.requestMethod = HTTP_METHOD_POST
        connection.setRequestProperty("Content-Type", contentType)
        val outputStream = connection.outputStream
        uploadBody(outputStream, body)
        GidLogger.d("connection body ${GidUtils.maskSensitiveData(body)}")
    }

    @Throws(IOException::class)
    protected fun checkResponse(connection: HttpURLConnection) {
        // If post already opened the connection through its output stream, connect() has no effect
        // here.
        connection.connect()
        val responseCode = connection.responseCode
        GidLogger.d("response code $responseCode")
        if (responseCode != HTTP_CODE_200 && responseCode != HTTP_CODE_201 && responseCode != HTTP_CODE_202 && responseCode != HTTP_CODE_204 && responseCode != HTTP_CODE_205) {
            val errorStream = connection.errorStream
            val stringBody = downloadBody(errorStream)
            // The error body text is passed whole to the factory, which builds the thrown
            // exception.
            throw exceptionFactory.createGidException(stringBody)
        }
    }

    @Throws(IOException::class)
    private fun uploadBody(stream: OutputStream, body: String) {
        // The body is always encoded as UTF-8, which matches the charset in APPLICATION_JSON.
        val writer = BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
        try {
            writer.write(body)
            writer.flush()
            writer.close()
            stream.close()
        } finally {
            writer.close()
        }
    }

    protected fun downloadBody(stream: InputStream): String {
        val bodyReader = BufferedReader(InputStreamReader(stream))
        // use closes the reader and the underlying stream, even if a read throws.
        return bodyReader.use {
            val stringBuilder = StringBuilder()
            var line: String? = bodyReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                // Each line gets a '\n', so "a\r\nb" comes back as "a\nb\n".
                stringBuilder.append('\n')
                line = bodyReader.readLine()
            }
            val stringBody = stringBuilder.toString()
            GidLogger.d("response ${GidUtils.maskSensitiveData(stringBody)}")
            stringBody
        }
    }
}
