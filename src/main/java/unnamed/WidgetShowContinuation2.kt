/*
 * Invokes the callback held in the animated value at the moment the coroutine runs, so the value
 * current at that moment is used rather than the one present at creation.
 */
package unnamed

import kotlin.coroutines.Continuation

class WidgetShowContinuation2(
    private val latestOnWidgetShowDelegate: AnimatedFloat,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return WidgetShowContinuation2(latestOnWidgetShowDelegate, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<Any?>) as WidgetShowContinuation2).invokeSuspend(Unit)
        return Unit
    }

    override suspend fun invokeSuspend(result: Any): Any {
        (latestOnWidgetShowDelegate.value as LambdaDispatcher2).invoke()
        return Unit
    }
}
