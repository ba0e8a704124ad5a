/*
 * Treats a Unit channel as a signal stream: each signal clears FlagHolder.flag, then checks under
 * SharedState.lock whether a pending holder is set and resets SharedState if so.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume

class ChannelConsumer(private val channel: Channel<Unit>) {
    suspend operator fun invoke() {
        // consume cancels the channel once the loop ends or throws, so no other reader can keep
        // using it afterwards.
        channel.consume {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                FlagHolder.flag.set(false)
                val isSet = synchronized(SharedState.lock) { SharedState.holder.pending?.isSet() == true }
                if (isSet) {
                    SharedState.reset()
                }
            }
        }
    }
}
