package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Each ping is answered with a pong that echoes its data. If sending throws
 * ClosedSendChannelException, the loop ends quietly.
 */
internal suspend fun CoroutineScope.pingPong(channel: ReceiveChannel<IncomingFrame>, outgoing: Resumable) {
    try {
        // the channel is cancelled once consumed, also when sending fails
        channel.consumeEach { s ->
            Logger.instance.log("Received ping message, sending pong message")
            outgoing.tryResume(PongFrame(s.data, EmptyPayload))
        }
    } catch (_: ClosedSendChannelException) {
        // do nothing
    }
}
