/*
 * Supplies ModifiedHttpDataSource instances to the HttpDataSource base factory, handing each one
 * the stored timeouts, redirect flag, host to match and auth delegate together with the default
 * request properties the base factory passes in.
 */
package ru.renritec.rutubeplayer.source.datasource

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate

class ModifiedHttpDataSourceFactory(
    userAgent: String,
    private val listener: TransferListener?,
    private val connectTimeoutMillis: Int,
    private val readTimeoutMillis: Int,
    private val allowCrossProtocolRedirects: Boolean,
    private val encryptionHostToMatch : String?,
    private val authDelegate: RtAuthDelegate?
) : HttpDataSource.BaseFactory() {

    /**
     * checkNotEmpty throws at construction if the user agent is empty, so a bad value fails early.
     */
    private val userAgent : String = Assertions.checkNotEmpty(userAgent)

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource {
        val dataSource = ModifiedHttpDataSource(
            userAgent,
            connectTimeoutMillis,
            readTimeoutMillis,
            allowCrossProtocolRedirects,
            defaultRequestProperties,
            encryptionHostToMatch,
            authDelegate
        )
        // When listener is null, no transfer listener is attached.
        listener?.let { dataSource.addTransferListener(it) }
        return dataSource
    }
}
