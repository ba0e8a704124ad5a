package unnamed

/**
 * Returns true for any stage other than START, including null, without suspending.
 */
class IsNotStartContinuation(
    arity: Int,
    completion: Continuation?
) : SuspendLambda(arity, completion), SuspendFunction2 {

    private var first: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val impulse = first as Stage?
        val suspendResult = result

        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(suspendResult)
                // Compared with !=, so a null stage counts as not START.
                impulse != Stage.START
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
    }

    /**
     * The stage is kept in first so invokeSuspend can read it on this fresh instance.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        val isNotStartContinuation = IsNotStartContinuation(
            2,
            completion
        )
        isNotStartContinuation.first = value
        return isNotStartContinuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Stage?, p2 as Continuation?) as IsNotStartContinuation).invokeSuspend(Unit)
}
