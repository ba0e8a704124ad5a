/*
 * Picks a flow for the pair, either ContentEntryFlow of the entry's content and index or an empty
 * ArrayCollector when the entry is null, and hands it with this collector to
 * CoreUtils.resumeInvoke.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.pairedFlowCoroutine(pair: Pair<Int, ContentEntry?>) {
    val index = pair.first
    val entry = pair.second
    val flow = if (entry != null) {
        val content = entry.content()
        ContentEntryFlow(content, index)
    } else {
        ArrayCollector(emptyArray<Pair<*, *>>())
    }

    CoreUtils.resumeInvoke(flow, this)
}
