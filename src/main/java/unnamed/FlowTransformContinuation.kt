package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.dranevik.screen.qr.tv.ExpiryCheckCollector

/**
 * Собирает [thisTransform] и передаёт каждое значение в [ExpiryCheckCollector],
 * обёрнутый вокруг коллектора-получателя.
 */
class FlowTransformContinuation(
    private val thisTransform: Flow<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Every upstream value passes through ExpiryCheckCollector before reaching collector, and
        // this suspends until thisTransform completes.
        thisTransform.collect(ExpiryCheckCollector(collector))
    }
}
