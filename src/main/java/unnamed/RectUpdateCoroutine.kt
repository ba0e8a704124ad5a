/*
 * Wraps the rectangle in a RectUpdate and applies it to the owner; the passed scope is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RectUpdateCoroutine(
    private val owner: LegalNotice,
    private val rect: FloatRect
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val node = owner
        val targetRect = rect
        node.applyRect(
            RectUpdate(targetRect)
        )
    }
}
