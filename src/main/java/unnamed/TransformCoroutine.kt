package unnamed

import kotlinx.coroutines.flow.FlowCollector
class TransformCoroutine(private val handler: suspend (Any?, Any?) -> Any?) {
    suspend fun run(collector: FlowCollector, subject: Any) {
        if (subject !is OutgoingContent) {
            return
        }
        // A null handler result returns without calling proceedWith.
        collector.proceedWith(handler.invoke(collector.context, subject) as OutgoingContent? ?: return)
    }
}
