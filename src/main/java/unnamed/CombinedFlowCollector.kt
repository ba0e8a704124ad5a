/*
 * Collects a flow built from a producer, using a collector that runs a block, from a two-argument
 * suspend lambda. create stores the lambda's receiver in scope, and invokeSuspend casts it to
 * LaunchScope and hands it to the collector together with a fresh ValueHolder. State 0 starts the
 * collection, and state 1 finishes once a suspended collection resumes.
 */
package unnamed

// Coroutine body that collects the flow built from [inputs] with a collector running [block].
class CombinedFlowCollector(
    private val inputs: Callback,
    private val block: BinaryFunction,
    completion: Continuation2?
) : SuspendLambdaBase(2, completion), BinaryFunction {

    /**
     * Receiver given to create; it must be a LaunchScope when invokeSuspend runs, or the cast
     * fails.
     */
    private var scope: Any? = null

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val coroutine = CombinedFlowCollector(inputs, block, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver as LaunchScope, completion as Continuation2) as CombinedFlowCollector)
            .invokeSuspend(UnitValue)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val launchScope = this.scope as LaunchScope
            val holder = ValueHolder()
            val flow = FlowFactories.fromProducer(inputs)
            val collector = ScopedBlockCollector(holder, launchScope, block)
            // Set before collect so that resuming after suspension returns instead of collecting
            // again.
            this.label = 1
            val outcome = flow.collect(collector, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return UnitValue
    }
}
