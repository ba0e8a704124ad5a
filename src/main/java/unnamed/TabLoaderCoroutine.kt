/*
 * Suspend lambda that turns the callback-based tabLoader.load into a suspending call. It creates a
 * cancellable continuation on the intercepted continuation and passes it to load inside a
 * ContinuationCallback. If the callback has already resumed it, the result is returned at once.
 * Otherwise the lambda suspends, and the resumed value is returned from the label 1 branch.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class TabLoaderCoroutine(
    internal val feed: ShowcaseFeedPresenter,
    internal val tabLoader: Deferred,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    internal var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return TabLoaderCoroutine(feed, tabLoader, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as TabLoaderCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label == 1) {
                CoroutineIntrinsics.throwOnFailure(result)
                return result
            }
            Exceptions.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CoroutineIntrinsics.throwOnFailure(result)
        // Set before load is called, so a resume triggered by the callback enters the label 1
        // branch.
        label = 1
        val continuation = CancellableContinuationImpl(1, CoroutineIntrinsics.intercepted(this))
        // Must run before the continuation is handed to the callback, so that cancelling the
        // caller is seen by the pending continuation.
        continuation.initCancellability()
        tabLoader.load(true, ContinuationCallback(continuation, 1.toByte()))
        // Returns the value when the callback resumed synchronously, otherwise the suspended
        // marker.
        val loaded = continuation.getResult()
        if (loaded === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return loaded
    }
}
