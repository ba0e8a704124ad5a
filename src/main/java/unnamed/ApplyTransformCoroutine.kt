/*
 * Coroutine body that passes the snapshot's current value to the stored suspending transform and
 * returns whatever the transform produces.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ApplyTransformCoroutine(
    private val transform: suspend (Any?) -> Any?,
    private val curData: DataSnapshot,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return transform(curData.value)
    }
}
