/*
 * Answers each incoming websocket ping frame with a pong frame carrying the same payload, until
 * the ping channel ends.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import io.ktor.websocket.Frame
import io.ktor.websocket.LOGGER
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun CoroutineScope.pingPong(channel: ReceiveChannel<Frame.Ping>, outgoing: SendChannel<Frame.Pong>) {
    // Only a closed outgoing channel is swallowed here; other failures, including cancellation,
    // still reach the caller.
    try {
        // the channel is cancelled once consumed, also when sending fails
        channel.consumeEach { s ->
            LOGGER.trace("Received ping message, sending pong message")
            // The pong reuses the ping's bytes, and its handle's dispose does nothing.
            outgoing.send(Frame.Pong(s.data, NonDisposableHandle))
        }
    } catch (_: ClosedSendChannelException) {
        // do nothing
    }
}
