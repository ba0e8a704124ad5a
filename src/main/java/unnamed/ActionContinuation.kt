/*
 * Suspends while this channel is collected into the given collector.
 */
package unnamed

suspend fun ChannelBase.ActionContinuation(collector: FlowCollector2) {
    collect(collector)
}
