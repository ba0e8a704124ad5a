/*
 * Reads an HTTP response body to its end in chunks no larger than maxRequestSizeBytes and reports
 * each chunk's size; the bytes themselves are not kept.
 */
package unnamed

import io.ktor.client.statement.HttpResponse as FlowValue2

internal class DownloadBytesCoroutine(
    private val maxRequestSizeBytes: Int,
    private val onBytesDownloaded: (Int) -> Unit
) : suspend (FlowValue2) -> Unit {
    override suspend fun invoke(source: FlowValue2) {
        val input = source.openStream() as SplitInput
        val buffer = ByteArray(maxRequestSizeBytes)
        var n = CoroutineLauncher.readChunk(input, buffer, buffer.size)
        // -1 marks the end of the stream
        while (n != -1) {
            // Zero-length reads are not reported.
            if (n > 0) onBytesDownloaded(n)
            n = CoroutineLauncher.readChunk(input, buffer, buffer.size)
        }
    }
}
