/*
 * Runs block through a BlockManager, emits the result, then waits on a one-slot channel and runs
 * block again each time an element arrives. A new result is emitted only when it is not equal to
 * the last emitted one. It uses the given manager, or creates one with a ServiceFactory when none
 * is passed. On exit, the service releases the channel and is closed, and a manager created here
 * is also disposed and loses its service.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class ManagedBlockRunner(
    private val externalManager: BlockManager?,
    private val block: () -> Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val manager: BlockManager = externalManager ?: BlockManager().apply {
            service = ServiceFactory()
        }
        val channel = Channel<Any?>(1)

        try {
            var lastEmitted = manager.evaluate(channel, block)
            // The first result is always emitted, even when it is null.
            collector.emit(lastEmitted)

            while (true) {
                // The received value is ignored and only signals that block should be evaluated
                // again. The loop ends only through cancellation or an exception.
                channel.receive()
                val value = manager.evaluate(channel, block)
                if (value != lastEmitted) {
                    lastEmitted = value
                    collector.emit(value)
                }
            }
        } finally {
            val service: ServiceBase? = manager.service

            if (service != null) {
                service.release(channel)
                service.close()
            }

            // a manager created here is owned by this block and disposed with it
            if (externalManager == null) {
                val current = manager.service
                if (current == null) {
                    Checks.fail("Called dispose on a manager that has been disposed of")
                }
                current.dispose()
                manager.service = null
            }
        }
    }
}
