/*
 * Copies a SplitInput into two branches through one pooled buffer, writing each chunk to both
 * branches concurrently and waiting for both writes before reading again. Any failure, including a
 * close cause left on the input, cancels the input and both branches with that error instead of
 * propagating it. The buffer is then recycled and both branches are closed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.splitSync(split: SplitInput, first: Branch, second: Branch) {
    val state = BufferPool.borrow()
    try {
        while (!split.isClosed) {
            val readBytes = split.readAvailable(state, state.size)
            // A read of zero or fewer bytes loops straight back to the isClosed check.
            if (readBytes <= 0) continue
            // both branches receive the same chunk before the next read
            listOf(
                async { first.write(state, readBytes) },
                async { second.write(state, readBytes) }
            ).awaitAll()
        }
        val exception = split.closeCause
        if (exception != null) {
            throw exception
        }
    } catch (e: Throwable) {
        split.cancel(e)
        first.cancel(e)
        second.cancel(e)
    } finally {
        BufferPool.recycle(state)
        first.close()
        second.close()
    }
}
