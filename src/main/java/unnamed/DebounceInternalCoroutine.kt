/*
 * Collects the flow and sends each value to the channel, suspending whenever the channel cannot
 * take it yet.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

private suspend fun <T> Flow<T>.DebounceInternalCoroutine(sendChannel: SendChannel<T>) {
    collect {
        sendChannel.send(it)
    }
}
