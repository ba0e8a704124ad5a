/*
 * Reads incoming frames until the channel closes, decoding text frames and taking the number after
 * the first quoted b key to move that many bytes from the pending count to the uploaded total;
 * other frame types are ignored.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.ClosedReceiveChannelException

/** Reads incoming WebSocket frames and tracks bytes uploaded. */
private suspend fun WebSocketSession.trackUploadProgress(
    pendingBytes: AtomicLong,
    allUploadedBytes: AtomicLong
) {
    try {
        for (frame in incoming) {
            if (frame is TextFrame) {
                val decoder = CharsetHolder.charset.newDecoder()
                val packet = PacketBuilder()
                packet.writeFully(frame.data)
                val text = decoder.decode(packet)
                // Any parse failure, such as a lone minus sign, skips only that frame.
                try {
                    val marker = "\"b\""
                    val idx = text.indexOf(marker)
                    if (idx >= 0) {
                        val colonIdx = text.indexOf(':', idx + marker.length)
                        if (colonIdx >= 0) {
                            // Spaces after the colon are skipped, then digits and minus signs are
                            // taken, so {"b": 512} subtracts 512 from pendingBytes and adds 512 to
                            // allUploadedBytes.
                            var start = colonIdx + 1
                            while (start < text.length && text[start] == ' ') start++
                            var end = start
                            while (end < text.length && (text[end].isDigit() || text[end] == '-')) end++
                            val bytes = if (start == end) 0L else text.substring(start, end).toLong()
                            // Zero or negative counts leave both counters unchanged.
                            if (bytes > 0) {
                                pendingBytes.addAndGet(-bytes)
                                allUploadedBytes.addAndGet(bytes)
                            }
                        }
                    }
                } catch (parseError: Throwable) { }
            }
        }
    } catch (closed: ClosedReceiveChannelException) {
        // Socket closed
    }
}
