/*
 * Passes the collector and value to the owner's transform step.
 */
package unnamed

suspend fun FlowEmitCoroutine2(owner: FlowEmitter, collector: FlowCollector2, value: Any?) {
    owner.transform(collector, value)
}
