/*
 * Streams a file into an OkHttp request body in chunks of up to 2048 bytes, flushing after each
 * chunk and reporting whole-number percent progress to a listener. readFromSource stores each
 * chunk size in the shared read field, and writeTo adds that field to its running total.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly

import okio.BufferedSink
import okio.Source
import okio.source

class RtUploadVideoRequestBody(
        private val file: File,
        private val contentType: String,
        private val progressListener: ProgressListener
) : RequestBody() {
    companion object {
        private const val SEGMENT_SIZE = 2048L
    }

    private var read: Long = -1L

    override fun contentLength() = file.length()

    override fun contentType() = contentType.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = file.source()

            var total: Long = 0
            while ((readFromSource(source, sink)) != -1L) {
                total += read
                sink.flush()
                // Example: after 2048 of 10000 bytes, progress is 20.48 and the listener receives
                // 20.
                val progress = (total.toDouble() / file.length()) * 100
                progressListener.transferred(progress.toInt())
            }
        } finally {
            // Closing in finally releases the file handle even when writing to the sink throws.
            if (source != null) source.closeQuietly()
        }
    }

    private fun readFromSource(source: Source, sink: BufferedSink): Long {
        read = source.read(sink.buffer, SEGMENT_SIZE)
        return read
    }
}
