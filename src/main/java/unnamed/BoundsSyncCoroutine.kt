/*
 * Launches two separate coroutines in the receiver scope, one bringing the child into view and one
 * the parent, and returns only the parent job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.BoundsSyncCoroutine(
    node: ResponderNode,
    childCoordinates: NodeCoordinates,
    boundsProvider: () -> Any?,
    parentRect: () -> Any?,
): Job {
    launch { node.bringChildIntoView(childCoordinates, boundsProvider) }
    return launch { node.bringParentIntoView(parentRect) }
}
