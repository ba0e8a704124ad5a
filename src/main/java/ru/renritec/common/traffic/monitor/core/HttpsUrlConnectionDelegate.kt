/*
 * Wraps an existing HttpsURLConnection in an object of the same type, so it can be used wherever
 * the platform class is expected. Each general URLConnection call shown here is forwarded to a
 * UrlConnectionDelegate built over the same wrapped connection. The TLS-specific calls (cipher
 * suite, certificates, principals, hostname verifier and socket factory) go straight to the
 * wrapped connection instead. The overrides keep no request state of their own, so everything they
 * report comes from the delegate or from the wrapped connection.
 */
package ru.renritec.common.traffic.monitor.core

import java.io.IOException
import java.net.ProtocolException
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory

/**
 * The superclass is built from the wrapped connection's URL only, so any URLConnection method not
 * overridden here reads and writes the superclass's own fields, not the wrapped connection. A new
 * override should forward the same way as the others so the two do not drift apart.
 */
internal class HttpsUrlConnectionDelegate(
    val connection: HttpsURLConnection,
) : HttpsURLConnection(connection.url) {

    /**
     * Created once per wrapper over the same connection. Every non-TLS override below routes
     * through this one instance, so calls such as setDoOutput, getOutputStream and getInputStream
     * reach the same object in the order the caller makes them.
     */
    private val delegate = UrlConnectionDelegate(connection)

    override fun disconnect() =
        delegate.disconnect()

    override fun usingProxy() =
        delegate.usingProxy()

    @Throws(IOException::class)
    override fun connect() =
        delegate.connect()

    override fun addRequestProperty(key: String?, value: String?) =
        delegate.addRequestProperty(key, value)

    override fun getAllowUserInteraction() =
        delegate.getAllowUserInteraction()

    override fun getConnectTimeout() =
        delegate.getConnectTimeout()

    @Throws(IOException::class)
    override fun getContent() =
        delegate.getContent()

    /**
     * The parameter arrives as a variance-projected Array<out Class<*>?>, which cannot be passed
     * where an Array<Class<*>?> is required. Its elements are therefore spread into a new array of
     * that exact type, and a null array stays null and is forwarded as such.
     */
    @Throws(IOException::class)
    override fun getContent(classes: Array<out Class<*>?>?) =
        delegate.getContent(classes?.let { arrayOf<Class<*>?>(*it) })

    override fun getContentEncoding() =
        delegate.getContentEncoding()

    override fun getContentLength() =
        delegate.getContentLength()

    override fun getContentLengthLong() =
        delegate.getContentLengthLong()

    override fun getContentType() =
        delegate.getContentType()

    override fun getDate() =
        delegate.getDate()

    override fun getDefaultUseCaches() =
        delegate.getDefaultUseCaches()

    override fun getDoInput() =
        delegate.getDoInput()

    override fun getDoOutput() =
        delegate.getDoOutput()

    override fun getErrorStream() =
        delegate.getErrorStream()

    override fun getExpiration() =
        delegate.getExpiration()

    override fun getHeaderField(n: Int) =
        delegate.getHeaderField(n)

    override fun getHeaderField(name: String?) =
        delegate.getHeaderField(name)

    override fun getHeaderFieldDate(name: String?, l: Long) =
        delegate.getHeaderFieldDate(name, l)

    override fun getHeaderFieldInt(name: String?, i: Int) =
        delegate.getHeaderFieldInt(name, i)

    override fun getHeaderFieldKey(n: Int) =
        delegate.getHeaderFieldKey(n)

    override fun getHeaderFieldLong(name: String?, l: Long) =
        delegate.getHeaderFieldLong(name, l)

    override fun getHeaderFields() =
        delegate.getHeaderFields()

    override fun getIfModifiedSince() =
        delegate.getIfModifiedSince()

    @Throws(IOException::class)
    override fun getInputStream() =
        delegate.getInputStream()

    override fun getInstanceFollowRedirects() =
        delegate.getInstanceFollowRedirects()

    override fun getLastModified() =
        delegate.getLastModified()

    @Throws(IOException::class)
    override fun getOutputStream() =
        delegate.getOutputStream()

    @Throws(IOException::class)
    override fun getPermission() =
        delegate.getPermission()

    override fun getReadTimeout() =
        delegate.getReadTimeout()

    override fun getRequestMethod() =
        delegate.getRequestMethod()

    override fun getRequestProperties() =
        delegate.getRequestProperties()

    override fun getRequestProperty(key: String?) =
        delegate.getRequestProperty(key)

    @Throws(IOException::class)
    override fun getResponseCode() =
        delegate.getResponseCode()

    @Throws(IOException::class)
    override fun getResponseMessage() =
        delegate.getResponseMessage()

    override fun getURL() =
        delegate.getURL()

    override fun getUseCaches() =
        delegate.getUseCaches()

    override fun setAllowUserInteraction(allowuserinteraction: Boolean) =
        delegate.setAllowUserInteraction(allowuserinteraction)

    override fun setChunkedStreamingMode(chunklen: Int) =
        delegate.setChunkedStreamingMode(chunklen)

    override fun setConnectTimeout(timeout: Int) =
        delegate.setConnectTimeout(timeout)

    override fun setDefaultUseCaches(defaultusecaches: Boolean) =
        delegate.setDefaultUseCaches(defaultusecaches)

    override fun setDoInput(doinput: Boolean) =
        delegate.setDoInput(doinput)

    override fun setDoOutput(dooutput: Boolean) =
        delegate.setDoOutput(dooutput)

    override fun setFixedLengthStreamingMode(contentLength: Int) =
        delegate.setFixedLengthStreamingMode(contentLength)

    override fun setFixedLengthStreamingMode(contentLength: Long) =
        delegate.setFixedLengthStreamingMode(contentLength)

    override fun setIfModifiedSince(ifmodifiedsince: Long) =
        delegate.setIfModifiedSince(ifmodifiedsince)

    override fun setInstanceFollowRedirects(followRedirects: Boolean) =
        delegate.setInstanceFollowRedirects(followRedirects)

    override fun setReadTimeout(timeout: Int) =
        delegate.setReadTimeout(timeout)

    @Throws(ProtocolException::class)
    override fun setRequestMethod(method: String?) =
        delegate.setRequestMethod(method)

    override fun setRequestProperty(key: String?, value: String?) =
        delegate.setRequestProperty(key, value)

    override fun setUseCaches(usecaches: Boolean) =
        delegate.setUseCaches(usecaches)

    /**
     * toString, equals and hashCode are answered by the delegate, so equality and hashing follow
     * delegate.equals and delegate.hashCode, with the other object passed as given, rather than
     * the wrapper's own identity.
     */
    override fun toString(): String =
        delegate.toString()

    override fun equals(other: Any?) =
        delegate.equals(other)

    override fun hashCode() =
        delegate.hashCode()

    /**
     * The TLS-specific getters read the wrapped connection directly rather than the delegate.
     * getServerCertificates and getPeerPrincipal let SSLPeerUnverifiedException from it propagate.
     */
    override fun getCipherSuite(): String =
        connection.cipherSuite

    override fun getLocalCertificates() =
        connection.localCertificates

    @Throws(SSLPeerUnverifiedException::class)
    override fun getServerCertificates() =
        connection.serverCertificates

    override fun getHostnameVerifier() =
        connection.hostnameVerifier

    override fun getLocalPrincipal() =
        connection.localPrincipal

    @Throws(SSLPeerUnverifiedException::class)
    override fun getPeerPrincipal() =
        connection.peerPrincipal

    override fun getSSLSocketFactory() =
        connection.sslSocketFactory

    /**
     * Setters write to the wrapped connection, the same object the matching getters above read, so
     * a verifier or socket factory set through the wrapper is the one reported back.
     */
    override fun setHostnameVerifier(v: HostnameVerifier?) {
        connection.hostnameVerifier = v
    }

    override fun setSSLSocketFactory(sf: SSLSocketFactory?) {
        connection.sslSocketFactory = sf
    }

}
