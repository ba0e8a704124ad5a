/*
 * Handles one AnalyticsEvent8 without suspending: create stores the incoming value in event, and
 * invokeSuspend forwards its payload to owner.sink. A PrimaryEvent is always forwarded with false,
 * a FlaggedEvent is forwarded with true only when its flag is set, and anything else, including
 * null, is dropped. invoke builds a fresh instance, runs it at once and returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class EventForwardCollector(
    private val owner: EventForwardOwner,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var event: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = EventForwardCollector(owner, completion as Continuation<Any?>)
        lambda.event = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // value must be an AnalyticsEvent8 or null, otherwise this cast throws ClassCastException.
        val lambda = create(value as AnalyticsEvent8?, completion as Continuation<*>) as EventForwardCollector
        val unit = Unit
        lambda.invokeSuspend(Result.success(Unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val event = this.event as AnalyticsEvent8?
        if (label == 0) {
            result.getOrThrow()
            when (event) {
                is PrimaryEvent -> owner.sink.forward(event.payload, false)
                is FlaggedEvent -> if (event.flag) owner.sink.forward(event.payload, true)
                else -> {}
            }
            return Unit
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
