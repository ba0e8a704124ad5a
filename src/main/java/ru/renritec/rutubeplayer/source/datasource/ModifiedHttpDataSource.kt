/*
 * Opens HTTP requests as DefaultHttpDataSource does, but first sets the Authorization header from
 * authDelegate's token when the request host equals encryptionHostToMatch or is a subdomain of it.
 * A null host or a null encryptionHostToMatch skips the header step.
 */
package ru.renritec.rutubeplayer.source.datasource

import android.util.Log
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate

class ModifiedHttpDataSource(
    userAgent: String,
    connectTimeoutMillis: Int,
    readTimeoutMillis: Int,
    allowCrossProtocolRedirects: Boolean,
    defaultRequestProperties: HttpDataSource.RequestProperties?,
    private val encryptionHostToMatch : String?,
    private val authDelegate: RtAuthDelegate?
) : DefaultHttpDataSource(
    userAgent,
    connectTimeoutMillis,
    readTimeoutMillis,
    allowCrossProtocolRedirects,
    defaultRequestProperties
) {

    private val TAG by lazy { ModifiedHttpDataSource::class.java.simpleName }
    private val propertyName = "Authorization"
    private val propertyValuePrefix = "Token"

    override fun open(dataSpec: DataSpec): Long {
        dataSpec.uri?.host?.let { host ->
            encryptionHostToMatch?.let { matchedHost ->
                if ((host.endsWith(".$matchedHost")) || host == matchedHost) {
                    addExtraProperty()
                }
            }
        }
        return super.open(dataSpec)
    }

    private fun addExtraProperty() {
        try {
            val token = authDelegate?.getAuthToken()
            clearRequestProperty(propertyName)
            // The header value is the bare token, so propertyValuePrefix is not applied; a null
            // token or null delegate is written as the text "null".
            setRequestProperty(propertyName, "$token")
        } catch (e: Exception) {
            // Failures are only logged, so the request still opens, just without an updated
            // header.
            Log.e(TAG, e.message ?: e.toString())
        }
    }
}
