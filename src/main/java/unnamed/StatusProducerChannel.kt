package unnamed

import kotlinx.coroutines.channels.SendChannel

/**
 * A StatusProducer that hands each status on to a channel (the producer scope of the status flow).
 */
class StatusProducerChannel(private val channel: SendChannel<Boolean?>) : StatusProducer {
    fun sendStatus(status: Boolean?) {
        channel.trySend(status)
    }
}
