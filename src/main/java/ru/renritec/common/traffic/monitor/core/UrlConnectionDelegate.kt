/*
 * Wraps an HttpURLConnection and forwards each call to it, while filling one
 * TrafficMonitorMetricBuilder with the URL, request method, response code, content type and, for
 * non-stream content, the response size. Calls that read response data first run
 * updateRequestInfo, so the method reflects the request settings at that moment. The input, error
 * and output streams are returned wrapped together with the same builder. build() runs on
 * disconnect, when a response or stream call throws, and in getContent once a non-stream result is
 * known, so it can run more than once for one connection.
 */
package ru.renritec.common.traffic.monitor.core

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.security.Permission

class UrlConnectionDelegate(private val connection: HttpURLConnection) {

    /**
     * Shared by every method here and handed to each stream wrapper, so all of them write into the
     * same metric; the URL is set once, at construction.
     */
    private val metricBuilder = TrafficMonitorMetricBuilder()
        .apply {
            url = connection.url.toString()
        }

    /**
     * Builds the metric first, then closes the connection; after stream-based reads this is the
     * only normal-exit path in this class that calls build.
     */
    fun disconnect() {
        metricBuilder.build()
        connection.disconnect()
    }

    fun usingProxy(): Boolean {
        return connection.usingProxy()
    }

    @Throws(IOException::class)
    fun connect() {
        connection.connect()
    }

    fun addRequestProperty(key: String?, value: String?) {
        connection.addRequestProperty(key, value)
    }

    fun getAllowUserInteraction(): Boolean {
        return connection.allowUserInteraction
    }

    fun setAllowUserInteraction(value: Boolean) {
        connection.allowUserInteraction = value
    }

    fun getConnectTimeout(): Int {
        return connection.connectTimeout
    }

    fun setConnectTimeout(timeout: Int) {
        connection.connectTimeout = timeout
    }

    @Throws(IOException::class)
    fun getContent(): Any? {
        updateRequestInfo()
        // Reading responseCode sends the request if needed; an IOException here propagates without
        // building the metric, unlike a failure from connection.content below.
        val responseCode: Int = connection.responseCode
        metricBuilder.responseCode = responseCode
        val content = try {
            connection.content
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
        // A stream body is returned raw, not wrapped, and no size is recorded for it; other
        // content takes its size from Content-Length, which HttpURLConnection reports as -1 when
        // the header is absent, and the metric is built at once.
        return if (content is InputStream) {
            metricBuilder.contentType = connection.contentType
            content
        } else {
            metricBuilder.contentType = connection.contentType
            metricBuilder.responseSize = connection.contentLengthLong
            metricBuilder.build()
            content
        }
    }

    @Throws(IOException::class)
    fun getContent(classes: Array<Class<*>?>?): Any? {
        updateRequestInfo()

        val responseCode: Int = connection.responseCode
        metricBuilder.responseCode = responseCode


        val content = try {
            connection.getContent(classes)
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }

        return if (content is InputStream) {
            metricBuilder.contentType = connection.contentType
            content
        } else {
            metricBuilder.contentType = connection.contentType
            metricBuilder.responseSize = connection.contentLengthLong
            metricBuilder.build()
            content
        }
    }

    fun getContentEncoding(): String? {
        updateRequestInfo()
        val contentEncoding = connection.contentEncoding
        return contentEncoding
    }

    fun getContentLength(): Int {
        updateRequestInfo()
        return connection.contentLength
    }

    fun getContentLengthLong(): Long {
        updateRequestInfo()
        return connection.contentLengthLong
    }

    fun getContentType(): String? {
        updateRequestInfo()
        return connection.contentType
    }

    fun getDate(): Long {
        updateRequestInfo()
        return connection.date
    }

    fun getDefaultUseCaches(): Boolean {
        return connection.defaultUseCaches
    }

    fun setDefaultUseCaches(value: Boolean) {
        connection.defaultUseCaches = value
    }

    fun getDoInput(): Boolean {
        return connection.doInput
    }

    fun setDoInput(value: Boolean) {
        connection.doInput = value
    }

    fun getDoOutput(): Boolean {
        return connection.doOutput
    }

    fun setDoOutput(value: Boolean) {
        connection.doOutput = value
    }

    fun getErrorStream(): InputStream? {
        updateRequestInfo()
        // A failure to read the code is swallowed so the error stream can still be returned;
        // unlike getInputStream, no content type is set here, and a null error stream yields null
        // rather than a wrapper.
        try {
            metricBuilder.responseCode = connection.responseCode
        } catch (e: IOException) {
            // response code is unavailable; continue with the error stream
        }

        val errorStream = connection.errorStream
        return errorStream?.let {
            InputStreamWrapper(it, metricBuilder)
        }
    }

    fun getExpiration(): Long {
        updateRequestInfo()
        return connection.expiration
    }

    fun getHeaderField(n: Int): String? {
        updateRequestInfo()
        return connection.getHeaderField(n)
    }

    fun getHeaderField(name: String?): String? {
        updateRequestInfo()
        return connection.getHeaderField(name)
    }

    fun getHeaderFieldDate(name: String?, Default: Long): Long {
        updateRequestInfo()
        return connection.getHeaderFieldDate(name, Default)
    }

    fun getHeaderFieldInt(name: String?, Default: Int): Int {
        updateRequestInfo()
        return connection.getHeaderFieldInt(name, Default)
    }

    fun getHeaderFieldKey(n: Int): String? {
        updateRequestInfo()
        return connection.getHeaderFieldKey(n)
    }

    fun getHeaderFieldLong(name: String?, Default: Long): Long {
        updateRequestInfo()
        return connection.getHeaderFieldLong(name, Default)
    }

    fun getHeaderFields(): Map<String, List<String>>? {
        updateRequestInfo()
        return connection.headerFields
    }

    fun getIfModifiedSince(): Long {
        return connection.ifModifiedSince
    }

    fun setIfModifiedSince(value: Long) {
        connection.ifModifiedSince = value
    }

    @Throws(IOException::class)
    fun getInputStream(): InputStream? {
        updateRequestInfo()

        val responseCode: Int = connection.responseCode
        metricBuilder.responseCode = responseCode
        metricBuilder.contentType = connection.contentType

        try {
            val inputStream = connection.inputStream
            return inputStream?.let {
                InputStreamWrapper(connection.inputStream, metricBuilder)
            }
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    fun getInstanceFollowRedirects(): Boolean {
        return connection.instanceFollowRedirects
    }

    fun setInstanceFollowRedirects(followRedirects: Boolean) {
        connection.instanceFollowRedirects = followRedirects
    }

    fun getLastModified(): Long {
        updateRequestInfo()
        return connection.lastModified
    }

    @Throws(IOException::class)
    fun getOutputStream(): OutputStream? {
        return try {
            connection.outputStream?.let {
                OutputStreamWrapper(it, metricBuilder)
            }
        } catch (e: Exception) {
            metricBuilder.build()
            throw e
        }
    }

    @Throws(IOException::class)
    fun getPermission(): Permission? {
        return try {
            connection.permission
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    fun getReadTimeout(): Int {
        return connection.readTimeout
    }

    fun setReadTimeout(timeout: Int) {
        connection.readTimeout = timeout
    }

    fun getRequestMethod(): String? {
        return connection.requestMethod
    }

    @Throws(ProtocolException::class)
    fun setRequestMethod(method: String?) {
        connection.requestMethod = method
    }

    fun getRequestProperties(): Map<String, List<String>>? {
        return connection.requestProperties
    }

    fun getRequestProperty(key: String?): String? {
        return connection.getRequestProperty(key)
    }

    @Throws(IOException::class)
    fun getResponseCode(): Int {
        updateRequestInfo()
        return try {
            val responseCode = connection.responseCode
            metricBuilder.responseCode = responseCode;
            responseCode
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    @Throws(IOException::class)
    fun getResponseMessage(): String? {
        updateRequestInfo()
        return try {
            val responseMessage = connection.responseMessage
            metricBuilder.responseCode = connection.responseCode
            responseMessage
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    fun getURL(): URL? {
        return connection.url
    }

    fun getUseCaches(): Boolean {
        return connection.useCaches
    }

    fun setUseCaches(value: Boolean) {
        connection.useCaches = value
    }

    fun setChunkedStreamingMode(chunklen: Int) {
        connection.setChunkedStreamingMode(chunklen)
    }

    fun setFixedLengthStreamingMode(contentLength: Int) {
        connection.setFixedLengthStreamingMode(contentLength)
    }

    fun setFixedLengthStreamingMode(contentLength: Long) {
        connection.setFixedLengthStreamingMode(contentLength)
    }

    fun setRequestProperty(key: String?, value: String?) {
        connection.setRequestProperty(key, value)
    }

    override fun toString(): String {
        return connection.toString();
    }

    override fun equals(other: Any?): Boolean {
        return connection.equals(other)
    }

    override fun hashCode(): Int {
        return connection.hashCode()
    }

    /**
     * An explicit request method wins; only when it is null does doOutput decide, so a connection
     * with no method and doOutput set is recorded as POST, otherwise as GET.
     */
    private fun updateRequestInfo() {
        val customRequestMethod = connection.requestMethod
        if (customRequestMethod != null) {
            metricBuilder.method = customRequestMethod
        } else if (connection.doOutput) {
            metricBuilder.method = "POST"
        } else {
            metricBuilder.method = "GET"
        }
    }
}
