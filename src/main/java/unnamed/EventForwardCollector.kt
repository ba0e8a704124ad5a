package unnamed

class EventForwardCollector(
    private val owner: EventForwardOwner,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var event: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        val lambda = EventForwardCollector(owner, completion)
        lambda.event = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val lambda = create(value as AnalyticsEvent8?, completion as rw2) as EventForwardCollector
        val unit = Unit
        lambda.invokeSuspend(unit)
        return unit
    }

    /**
     * This body has no suspension point and runs to completion in one call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val event = this.event as AnalyticsEvent8?
        if (label == 0) {
            is1.L(result)
            // PrimaryEvent always forwards with false. FlaggedEvent forwards with true, and only
            // when its flag is set. Null and other event types are dropped.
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
