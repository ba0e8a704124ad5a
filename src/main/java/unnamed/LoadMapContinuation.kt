/*
 * Coroutine body that loads a map through outer.load with an EventMapContinuation loader. It then
 * passes that map, together with outer.event, to outer.analytics through resolve. It has two
 * suspension points: state 1 resumes after the load and state 2 after resolve.
 */
package unnamed

class LoadMapContinuation(
    private val outer: AnalyticsEventTracker,
    completion: Continuation?
) : SuspendLambda(2, completion), SuspendFunction2 {

    private var first: Any? = null
    private var second: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var suspendResult = result
        val sendEvent: MapKeyResolver
        val find: AnalyticsEvent5?
        when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(suspendResult)
                val tracker = outer
                sendEvent = tracker.analytics
                find = tracker.event
                val loader = EventMapContinuation(outer, null)
                // The resolver and the event are stored in fields because locals do not survive a
                // suspension; state 1 reads them back.
                first = sendEvent
                second = find
                label = 1

                suspendResult = tracker.load(loader, this)

                if (suspendResult === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                find = second as AnalyticsEvent5?
                sendEvent = first as MapKeyResolver
                CoroutineSupport.throwOnFailure(suspendResult)
            }
            2 -> {
                CoroutineSupport.throwOnFailure(suspendResult)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // A null load result is passed on to resolve as a null map.
        val map = suspendResult as Map<*, *>?
        first = null
        second = null
        label = 2
        if (sendEvent.resolve(find, map, this) === coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val create = create(p1 as CoroutineScope?, p2 as Continuation?) as LoadMapContinuation
        val result = Unit
        return create.invokeSuspend(result)
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return LoadMapContinuation(outer, completion)
    }
}
