/*
 * Coroutine body that, when started, seeks outer.player to the fixed autoSeekMs position and
 * finishes in one step without suspending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
internal class AutoSeekContinuation(
    private val outer: GalleryHolder,
    private val autoSeekMs: Long,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Only state 0 is valid, and the body never changes it because it never suspends.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                outer.player.seekTo(autoSeekMs)
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AutoSeekContinuation(outer, autoSeekMs, completion as Continuation<Any?>)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as AutoSeekContinuation).invokeSuspend(Result.success(Unit))
        return Unit
    }
}
