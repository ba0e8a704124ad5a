/*
 * Coroutine body run in a ScrollScope that snaps outer, a LazyListState, to the item at index with
 * scrollOffset. It finishes in one step without suspending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ScrollToItemContinuation(
    private val outer: androidx.compose.foundation.lazy.LazyListState,
    private val index: Int,
    private val scrollOffset: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                // The scroll scope itself is never used; only the captured index and offset reach
                // the snap call.
                outer.snapToItemIndexInternal(index, scrollOffset, true) // LazyListState.scrollToItem body
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // create ignores its value argument and copies the captured list state, index and offset
        // into a new instance.
        val scrollToItemContinuation =
            ScrollToItemContinuation(outer, index, scrollOffset, completion as Continuation<Any?>)
        return scrollToItemContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val continuation = create(p1 as androidx.compose.foundation.gestures.ScrollScope?, p2 as Continuation<Any?>) as ScrollToItemContinuation
        // The body's result is dropped, so invoke returns Unit for every call.
        continuation.invokeSuspend(Result.success(Unit))
        return Unit
    }
}
