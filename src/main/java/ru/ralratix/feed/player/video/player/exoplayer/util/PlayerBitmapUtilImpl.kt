/*
 * Extracts video frames as bitmaps from a URI using one cached MediaMetadataRetriever whose
 * instance and last opened URI are guarded by a mutex. getBitmap creates the retriever lazily and
 * sets its data source only when the URI changes. It then reads the frame at the requested time.
 * Any failure is logged and yields null, and a failed source change also releases the retriever.
 */
package ru.ralratix.feed.player.video.player.exoplayer.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

internal class PlayerBitmapUtilImpl(
    private val logger: Logger
) {

    private var retriever: MediaMetadataRetriever? = null

    private var lastUri: Uri? = null

    private val mutex = Mutex()

    /**
     * Returns the stored retriever or creates and stores one under the mutex, so all callers share
     * one instance.
     */
    private suspend fun getRetriever(): MediaMetadataRetriever =
        mutex.withLock {
            retriever ?: MediaMetadataRetriever()
                .also { retriever = it }
        }

    fun clearRetriever() {
        // Release runs in a new coroutine on the Default dispatcher, so this call returns before
        // the retriever is freed.
        CoroutineScope(Dispatchers.Default).launch {
            with(mutex) {
                withLock {
                    retriever?.release()
                    retriever = null
                    // a fresh retriever has no data source yet
                    lastUri = null
                }
            }

        }
    }

    suspend fun getBitmap(
        uri: Uri,
        timeMs: Long,
        option: Int,
    ): Bitmap? {
        val retriever = getRetriever()
        // A repeated URI reuses the already opened source, and lastUri is set only after
        // setDataSource succeeds.
        if (uri != lastUri) {
            try {
                mutex.withLock {
                    retriever.setDataSource(uri.toString(), emptyMap())
                }
                lastUri = uri
            } catch (exception: Exception) {
                logger.d(exception)
                // Dropping the retriever also resets lastUri, so the next call opens the source on
                // a new instance.
                clearRetriever()
                return null
            }
        }
        // Example: 1500 ms becomes 1500000 µs, the unit getFrameAtTime takes.
        val timeUs = TimeUnit.MILLISECONDS.toMicros(timeMs)
        return try {
            mutex.withLock {
                retriever.getFrameAtTime(timeUs, option)
            }
        } catch (exception: Exception) {
            logger.d(exception)
            null
        }
    }
}
