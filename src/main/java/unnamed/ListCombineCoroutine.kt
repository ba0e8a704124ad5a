/*
 * Rebuilds the session's timings from the owner's filters, then collects a flow over that session
 * until the flow completes.
 */
package unnamed

class ListCombineCoroutine(private val owner: TimingsProcessor) {

    suspend fun run() {
        val session = owner.session
        // Entries whose kind, category and payload are all null are dropped. Kind 0 goes to
        // onRejected, and any other kind, null included, goes to onAccepted.
        session.timings = owner.filters
            .filter { it.kind() != null || it.category() != null || it.payload() != null }
            .map { timeInfo ->
                when (timeInfo.kind()) {
                    0 -> session.onRejected.invoke(timeInfo)
                    else -> session.onAccepted.invoke(timeInfo)
                }
            }.toList()
        val flow = HandlingFlow(
            TransformingFlow(BlockFlow(SessionTimingsEmitter(session, null)), TimingsFlowAction(owner, null), 2),
            TimingsFlowHandler(owner, null)
        )
        flow.collect()
    }
}
