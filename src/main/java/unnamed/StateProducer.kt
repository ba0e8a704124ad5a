package unnamed

class StateProducer(
    private val source: g25,
    private val producer: gea,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return StateProducer(source, producer, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as rw2) as StateProducer).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            is1.L(result)
        } else {
            is1.L(result)
            val flow = this.source
            // A new collector wrapping the producer is built for each invocation.
            val collector = wi2(producer, 2.toByte())
            // The label advances before collecting, so a resume after suspension finishes instead
            // of collecting the source again.
            this.label = 1
            val outcome = flow.a(collector, this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
