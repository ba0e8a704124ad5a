/*
 * Suspend lambda that collects the provider's error flow into a PlaybackProviderCollector bound to
 * the owner. label is 0 on first entry, which starts collection, and 1 when resuming after collect
 * suspended. Both paths end in the unreachable-state throw, because a return from collect is
 * treated as impossible.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class PlaybackProviderCoroutine(
    internal val playbackProvider: RepositoryProvider,
    internal val owner: PlaybackErrorObserver,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    internal var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return PlaybackProviderCoroutine(playbackProvider, owner, completion)
    }

    /**
     * Runs the body at once, but always reports the suspended marker to the caller, whatever
     * invokeSuspend returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<Any?>) as PlaybackProviderCoroutine).invokeSuspend(Unit)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                Exceptions.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineIntrinsics.throwOnFailure(result)
        } else {
            CoroutineIntrinsics.throwOnFailure(result)
            val errors = playbackProvider.errors
            val collector = PlaybackProviderCollector(owner, 11.toByte())
            // Set before collect starts, so a resume after suspension takes the label 1 branch and
            // only checks the result for failure.
            label = 1
            if (errors.collect(collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        // Collecting never completes normally
        ValidationUtils.throwUnreachable()
        return null
    }
}
