package unnamed

/**
 * Reads from [upstream] through [buffer] and counts the bytes consumed from it.
 */
internal class ByteCountingBuffer(
    val upstream: ByteBufferSink,
) : ByteBufferSink {
    var upstreamPos = 0L
    var bufferPos = 0L

    val buffer = SegmentBuffer()

    override fun cancel(cause: Throwable?) {
        upstream.cancel(cause)
    }

    override fun closedCause(): Throwable? {
        return upstream.closedCause()
    }

    /** Moves everything the upstream has buffered into [buffer]. */
    fun refill() {
        // Consumed bytes are counted before new bytes arrive, so the two are not mixed.
        updateReadCount()
        val source = upstream.readBuffer()
        val transferred = buffer.transferFrom(source)
        upstreamPos += transferred
    }

    /** Adds the bytes consumed from [buffer] since the last update to [bufferPos]. */
    fun updateReadCount() {
        val size = buffer.size
        // Example: upstreamPos 100 and 40 bytes left means 60 were consumed, so bufferPos grows by
        // 60 and upstreamPos becomes 40.
        bufferPos = upstreamPos - size + bufferPos
        upstreamPos = size
    }

    override fun readBuffer(): SegmentBuffer {
        refill()
        return buffer
    }

    override suspend fun await(byteCount: Int): Boolean {
        refill()
        // The upstream is awaited only if the local buffer is short.
        if (buffer.size >= byteCount) return true

        if (upstream.await(byteCount)) {
            refill()
            return true
        }
        return false
    }

    override fun isClosedForRead(): Boolean {
        // The stream counts as closed only once the local buffer is drained too.
        return buffer.isEmpty() && upstream.isClosedForRead()
    }
}
