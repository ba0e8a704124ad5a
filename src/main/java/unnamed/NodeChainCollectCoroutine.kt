/*
 * Awaits parent jobs reachable from a job's state snapshot. A lone ChildHandle is awaited
 * directly, while a JobParent's node list is walked from its head until it loops back, awaiting
 * each ChildHandle found.
 */
package unnamed

class NodeChainCollectCoroutine(private val job: ActiveJob) {
	
	suspend fun collect(position: FlowCollectorScope) {
		val it = job.stateSnapshot()
		if (it is ChildHandle) {
			position.awaitJob(it.parentJob)
		} else if (it is JobParent) {
			// A null list leaves nothing to await.
			val o: ListHead = it.list ?: return
			var q = o.first() as CancellableNode
			
			while (!q.equals(o)) {
				if (q is ChildHandle) {
					val j = q as ChildHandle
					position.awaitJob(j.parentJob)
				}
				q = q.next()
			}
		}
	}
}
