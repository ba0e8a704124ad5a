/*
 * Frame for the suspend call StateMachine.run: resuming saves the result, sets label's top bit,
 * and calls run again with four null arguments and this frame.
 */
package unnamed;

public final class SuspendStateMachine2 extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return StateMachine.run(null, null, null, null, this);
    }

    public SuspendStateMachine2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
