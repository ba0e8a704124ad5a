package unnamed

/**
 * Pairs two lists into an EventParam without ever suspending. Null lists are passed through as
 * they are.
 */
class ZipListsContinuation(
    arity: Int,
    completion: Continuation?,
) : SuspendLambda(arity, completion), SuspendFunction3 {

    var first: Any? = null
    var second: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val first = this.first as List<*>?
        val second = this.second as List<*>?
        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)

                EventParam(
                    first,
                    second
                )
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // A fresh instance per call keeps concurrent invocations from sharing the first and second
        // fields.
        val create = ZipListsContinuation(3, p3 as Continuation?)
        create.first = p1 as List<*>?
        create.second = p2 as List<*>?
        return create.invokeSuspend(Unit)
    }
}
