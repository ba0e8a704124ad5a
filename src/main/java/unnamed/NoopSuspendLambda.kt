package unnamed

class NoopSuspendLambda(arity: Int, completion: Continuation<*>?) :
        SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Ignores the first two arguments and discards the result of invokeSuspend, so it always
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as Continuation<*>
        val lambda = NoopSuspendLambda(3, completion)
        val unit = Unit
        lambda.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(p1: Any?): Any? {
        Results.throwOnFailure(p1)
        return Unit
    }
}
