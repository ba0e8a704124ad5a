package unnamed

import kotlinx.coroutines.CoroutineScope
/**
 * Seeks outer.player to autoSeekMs without suspending.
 */
class AutoSeekContinuation(
    private val outer: GalleryHolder,
    private val autoSeekMs: Long,
    completion: Continuation?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                outer.player.seekTo(autoSeekMs)
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return AutoSeekContinuation(outer, autoSeekMs, completion)
    }

    /**
     * Always returns Unit, whatever invokeSuspend returns.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        (create(p1 as CoroutineScope?, p2 as Continuation?) as AutoSeekContinuation).invokeSuspend(Unit)
        return Unit
    }
}
