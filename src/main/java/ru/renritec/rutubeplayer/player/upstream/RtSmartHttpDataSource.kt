/*
 * Adds two slow-download checks to RtSimpleHttpDataSource. open records the start time and the
 * Content-Length, then subscribes a debounced timer. Each read first compares the fraction
 * downloaded against rules, then pings the timer and reads. If readTimeoutMillis pass without a
 * read, the timer flags the chunk and disconnects, so the blocked read fails and is rethrown as a
 * SlowChunkException. close disposes the timer.
 */
package ru.renritec.rutubeplayer.player.upstream

import com.google.android.exoplayer2.source.hls.SlowChunkException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Predicate
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import ru.renritec.rutubeapi.network.utils.Functions
import java.util.concurrent.TimeUnit

class RtSmartHttpDataSource(
        userAgent: String?,
        contentTypePredicate: Predicate<String>?,
        listener: TransferListener<in DataSource>?,
        connectTimeoutMillis: Int,
        private val readTimeoutMillis: Int,
        private val rules: List<DownloadRule>,
        disconnectAfterDiscardChunk: Boolean
) : RtSimpleHttpDataSource(
        userAgent,
        contentTypePredicate,
        listener,
        connectTimeoutMillis,
        readTimeoutMillis,
        disconnectAfterDiscardChunk
) {

    /**
     * This is null when Content-Length is missing or does not fit an Int, which turns the rule
     * check off.
     */
    private var totalSize: Int? = null
    private var timeoutDisposable: Disposable? = null
    private val timeoutSubject = PublishSubject.create<Int>()
    private var openTs = 0L
    /**
     * The timer thread sets this before disconnecting, so the catch in read can tell a timeout
     * from other I/O errors.
     */
    private var slowChunkDetected = false
    private var dataSpec: DataSpec? = null

    override fun open(dataSpec: DataSpec?): Long {
        this.dataSpec = dataSpec
        // The time is taken before super.open, so connection time counts toward millisGone.
        openTs = System.currentTimeMillis()
        val result = super.open(dataSpec)
        totalSize = connection.getHeaderField("Content-Length")?.toIntOrNull()
        // If no read happens for readTimeoutMillis, drop the connection and mark the chunk as slow
        timeoutDisposable = timeoutSubject
                .debounce(readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .subscribe({
                    try {
                        slowChunkDetected = true
                        connection?.disconnect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { it.printStackTrace() })
        return result
    }

    override fun read(buffer: ByteArray?, offset: Int, readLength: Int): Int {
        val millisGone = System.currentTimeMillis() - openTs
        totalSize?.let {
            // Example: with totalSize 1000000, 300000 bytes skipped or read after 2500 ms, and a
            // rule (2000, 0.5f), the fraction is 0.3 < 0.5, so the read fails. The first matching
            // rule in list order is the one reported.
            val partDownloaded = (bytesSkipped() + bytesRead()).toFloat() / it
            rules
                    .filter { millisGone > it.millisGone }
                    .filter { partDownloaded < it.mustDownloaded }
                    .firstOrNull()
                    ?.let { rule ->
                        val errorText = ("After ${rule.millisGone} must be downloaded more ${rule.mustDownloaded}, but its only $partDownloaded. " +
                                "URL = ${dataSpec?.uri?.toString()}").apply {
                                    Functions.log(this)
                                }
                        throw HttpDataSource.HttpDataSourceException(
                                SlowChunkException(errorText),
                                dataSpec,
                                HttpDataSource.HttpDataSourceException.TYPE_READ
                        )
                    }
        }

        // This restarts the debounce window; no timer runs until the first read.
        timeoutSubject.onNext(0)

        try {
            return super.read(buffer, offset, readLength)
        } catch (e: Exception) {
            // Any failure while the flag is set is reported as a slow chunk; otherwise the
            // original exception passes through.
            if (slowChunkDetected) {
                throw HttpDataSource.HttpDataSourceException(
                        SlowChunkException("Read timeout occured after " +
                                "$readTimeoutMillis ms. URL = ${dataSpec?.uri?.toString()}"),
                        dataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_READ
                )
            }
            throw e
        }
    }

    override fun close() {
        // The timer is disposed first so a pending timeout cannot disconnect after closing.
        timeoutDisposable?.dispose()
        super.close()
    }
}
