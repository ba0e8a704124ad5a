/*
 * Suspend lambda run with a CoroutineScope receiver. It starts TimeoutRequestBlock with the
 * endpoint, maxTimeout and host through async in that scope and awaits the result. The awaited
 * value is returned directly if ready, or from the label 1 branch after a resume.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
@Suppress("UNCHECKED_CAST")
class TimeoutRequestCoroutine(
    internal val endpoint: String,
    internal val maxTimeout: Long,
    internal val host: HostChecker,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var scope: Any? = null
    internal var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val coroutine = TimeoutRequestCoroutine(endpoint, maxTimeout, host, completion)
        // The receiver scope is kept here until invokeSuspend uses it to start async.
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as TimeoutRequestCoroutine).invokeSuspend(Unit)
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
        val scope = this.scope as CoroutineScope
        val deferred = CoroutineBuilders.async(scope, null, TimeoutRequestBlock(endpoint, maxTimeout, host, null), 3)
        // Cleared once async has started; the scope is not read again after a resume.
        this.scope = null
        // Set before await, so resuming after the deferred completes returns the result from the
        // label 1 branch.
        label = 1
        val awaited = deferred.await(this)
        if (awaited === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return awaited
    }
}
