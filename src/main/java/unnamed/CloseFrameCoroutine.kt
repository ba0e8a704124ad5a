package unnamed

import io.ktor.util.cio.ChannelIOException
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import java.util.concurrent.CancellationException

// Runs the session's outgoing loop; on cancellation sends a normal close,
// and always cancels the outgoing channel and closes the session at the end.
class CloseFrameCoroutine(
    private val protocol: np3
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Closed channels and channel I/O errors end the loop silently; the finally block still runs.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            protocol.b()
        } catch (ignored: ClosedSendChannelException) {
            // skip
        } catch (ignored: ClosedReceiveChannelException) {
            // skip
        } catch (ignored: CancellationException) {
            // Cancellation is answered with a close carrying the NORMAL code and an empty reason,
            // and is not rethrown.
            protocol.d(k92(j92.NORMAL.a(), ""), null)
        } catch (ignored: ChannelIOException) {
            // skip
        } catch (cause: Throwable) {
            // Any other failure is reported with its cause before protocol.a is given that same
            // cause.
            protocol.f.b(true, k74.a("Failed to send frame", cause))
            up4.n(protocol.a, cause)
        } finally {
            protocol.f.c(null)
            up4.m(protocol.a)
        }
    }
}
