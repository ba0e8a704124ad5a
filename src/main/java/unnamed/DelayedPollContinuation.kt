/*
 * Sends Unit on the channel after each delayMillis wait, looping until cancelled.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun kotlinx.coroutines.channels.ProducerScope<Unit>.delayedPoll(delayMillis: Long) {
        while (true) {
            delay(delayMillis)
            channel.send(Unit)
        }
    }
