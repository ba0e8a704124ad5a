/*
 * Continuation for StateMachine.execute: the spilled fields keep local values across a suspension,
 * label records the resume point and result receives the value the coroutine resumes with.
 */
package unnamed;

public final class StateMachineExecuteContinuation extends BaseContinuation {
    Object spilled0;
    Object spilled1;
    Object spilled2;
    Object spilled3;
    Object spilled4;
    Object result;
    int label;
    final StateMachine stateMachine;

    public StateMachineExecuteContinuation(StateMachine stateMachine, BaseContinuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a continuation being resumed, so
        // execute reuses it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because on re-entry execute gets its saved state from this
        // continuation.
        return this.stateMachine.execute(null, null, null, null, this);
    }
}
