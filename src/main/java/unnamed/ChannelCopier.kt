/*
 * Copies data from one split input into two sinks while the input is open and at least one sink
 * still accepts writes.
 */
package unnamed

class ChannelCopier(
    private val splitInput: SplitInput,
    private val first: ChannelSink,
    private val second: ChannelSink
) {

    suspend operator fun invoke() {
        try {
            while (!splitInput.isClosedForRead && (!first.isClosedForWrite || !second.isClosedForWrite)) {
                awaitContent(splitInput, 4096L).use { packet ->
                    try {
                        // Each sink is written from its own peek of the packet rather than the
                        // packet itself.
                        first.writePacket(packet.peek())
                        second.writePacket(packet.peek())
                    } catch (e: Throwable) {
                        splitInput.cancel(e)
                        first.closeSafe(e)
                        second.closeSafe(e)
                    }
                }
            }

            // A close cause on the input is rethrown so the outer catch closes both sinks with it;
            // the finally block then flushes both sinks on every path.
            val exception = splitInput.closedCause
            if (exception != null) throw exception
        } catch (e: Throwable) {
            first.closeSafe(e)
            second.closeSafe(e)
        } finally {
            first.awaitFlush()
            second.awaitFlush()
        }
    }
}
