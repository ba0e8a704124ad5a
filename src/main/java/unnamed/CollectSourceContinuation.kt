/*
 * Coroutine body that combines two streams from outer.source and hands each combined value to an
 * AnimationState2 collector. The streams are its uiError stream, wrapped in a MappedFlow, and its
 * uiElapsed stream. The collector shares the model and bounced holders across emissions, so what
 * one emission stores there is visible to the next.
 */
package unnamed

class CollectSourceContinuation(
    private val outer: WatchNextRepository,
    completion: Continuation?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> CoroutineSupport.throwOnFailure(result)
            1 -> {
                CoroutineSupport.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val model = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val bounced = FloatRef2()
        val source = outer.source
        val errors = MappedFlow(source.uiError, 11.toByte())
        val elapsed = source.uiElapsed
        val combiner = WatchNextCombiner(3, null)
        val collector = AnimationState2(model, outer, bounced)

        // Set before the combine call so that a resume after suspension returns Unit through state
        // 1 rather than combining again.
        label = 1

        val flows = arrayOf<ValueStream>(errors, elapsed)
        val combined = CoroutineSupport.combineInternal(
            this,
            collector,
            CombineDefaults.arrayFactory,
            CombineTransformContinuation(combiner, null),
            flows
        )
        // combineInternal gives the suspended marker while combining is still under way; any other
        // result means it completed, and the body ends with Unit.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (combined === suspended) {
            return suspended
        }
        return Unit
    }

    override fun create(
        value: Any?,
        completion: Continuation?
    ): Continuation {
        return CollectSourceContinuation(outer, completion)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val create = create(p1 as CoroutineScope?, p2 as Continuation?) as CollectSourceContinuation
        val result = Unit
        return create.invokeSuspend(result)
    }
}
