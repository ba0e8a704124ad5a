package unnamed

/**
 * Returns the negation of the holder's disabled flag without suspending.
 */
class IsEnabledContinuation(
    arity: Int,
    completion: Continuation?,
) : SuspendLambda(arity, completion), SuspendFunction2 {

    private var first: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val flagHolder = first as FlagHolder2?

        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                // A null holder throws NullPointerException here instead of returning a value.
                !flagHolder!!.disabled
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {

        // A fresh instance per call holds its own holder in first.
        return IsEnabledContinuation(
            2,
            completion
        ).also { it.first = value }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlagHolder2?, p2 as Continuation?) as IsEnabledContinuation).invokeSuspend(Unit)
    }

}
