/*
 * Sends one event carrying the action's payload into the view model's events channel, from a
 * two-argument suspend lambda. invoke makes a fresh instance through create and runs it;
 * invokeSuspend is a two-state machine whose state 0 does the send and whose state 1 only finishes
 * after a suspended send resumes.
 */
package unnamed

// Coroutine body that forwards the payload of an action to the view model's event sink.
class ActionDispatchCoroutine(
    private val viewModel: ReactionsViewModel,
    private val action: ReactionAction,
    completion: Continuation2?
) : SuspendLambdaBase(2, completion), BinaryFunction {

    /**
     * State of the machine: 0 before the send, 1 while the send is pending.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return ActionDispatchCoroutine(viewModel, action, completion)
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver as LaunchScope, completion as Continuation2) as ActionDispatchCoroutine)
            .invokeSuspend(UnitValue)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                ErrorThrower.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val events = viewModel.events
            val event = PayloadEvent((action as PayloadAction).payload)
            // Set before sending so that a resumption after suspension takes the finishing branch
            // instead of sending a second time.
            this.label = 1
            val outcome = events.send(event, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return UnitValue
    }
}
