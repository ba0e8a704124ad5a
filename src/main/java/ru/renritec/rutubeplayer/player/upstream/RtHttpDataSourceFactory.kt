/*
 * Creates the HTTP data sources used for playback, choosing for each source between the smart
 * variant, which enforces download-speed rules, and the plain one. The same timeout value is used
 * for both connecting and reading. The transfer listener and the discard-chunk setting are passed
 * to whichever variant is built.
 */
package ru.renritec.rutubeplayer.player.upstream

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import ru.renritec.rutubeplayer.ui.presenter.RtPlayerConfig

class RtHttpDataSourceFactory(
        private val userAgent: String,
        private val listener: TransferListener,
        private val readConnectTimeoutMillis: Int,
        private val rules: List<DownloadRule>,
        private val playerConfig: RtPlayerConfig
) : HttpDataSource.BaseFactory() {

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource {
        // playerConfig is read on every call, so the choice applies to each source created
        // afterwards; rules are used only by the smart variant.
        return if (playerConfig.useSmartHttpDataSource) {
            // A null content-type predicate lets responses of any type through.
            RtSmartHttpDataSource(
                    userAgent = userAgent,
                    contentTypePredicate = null,
                    listener = listener,
                    connectTimeoutMillis = readConnectTimeoutMillis,
                    readTimeoutMillis = readConnectTimeoutMillis,
                    rules = rules,
                    disconnectAfterDiscardChunk = playerConfig.disconnectAfterDiscardChunk
            )
        } else {
            RtSimpleHttpDataSource(
                    userAgent = userAgent,
                    contentTypePredicate = null,
                    listener = listener,
                    connectTimeoutMillis = readConnectTimeoutMillis,
                    readTimeoutMillis = readConnectTimeoutMillis,
                    disconnectAfterDiscardChunk = playerConfig.disconnectAfterDiscardChunk
            )
        }
    }
}
