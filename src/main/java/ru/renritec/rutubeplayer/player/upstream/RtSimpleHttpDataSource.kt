/*
 * Wraps DefaultHttpDataSource to report transfer start, byte counts and transfer end to a
 * listener. It can also drop the connection when a response is closed before it has been fully
 * read.
 */
package ru.renritec.rutubeplayer.player.upstream

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Predicate

open class RtSimpleHttpDataSource(
        userAgent: String?,
        contentTypePredicate: Predicate<String>?,
        private val listener: TransferListener<in DataSource>?,
        connectTimeoutMillis: Int,
        readTimeoutMillis: Int,
        private val disconnectAfterDiscardChunk: Boolean
) : DefaultHttpDataSource(
        userAgent,
        contentTypePredicate,
        null,
        connectTimeoutMillis,
        readTimeoutMillis
) {
    override fun open(dataSpec: DataSpec?): Long {
        // Start is reported before opening, so it is signalled even when super.open throws.
        listener?.onTransferStart(null, dataSpec)
        return super.open(dataSpec)
    }

    override fun read(buffer: ByteArray?, offset: Int, readLength: Int): Int {
        System.currentTimeMillis()
        val read: Int = super.read(buffer, offset, readLength)
        listener?.onBytesTransferred(null, read)
        return read
    }

    override fun close() {
        listener?.onTransferEnd(null)
        if (disconnectAfterDiscardChunk) {
            // bytesRemaining is positive only for a known length that has not been fully read; for
            // an unknown length it is C.LENGTH_UNSET, so no disconnect happens.
            if (bytesRemaining() > 0) {
                connection?.disconnect()
            }
        }
        super.close()
    }
}
