/*
 * Frame for the suspend call AppHelpers.drainQueue: resumption saves the result, sets label's top
 * bit and re-enters drainQueue with null arguments and this frame.
 */
package unnamed;

public final class SuspendCallFrame extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return AppHelpers.drainQueue(null, null, this);
    }

    public SuspendCallFrame(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
