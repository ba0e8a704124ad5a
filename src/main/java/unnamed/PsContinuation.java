/*
 * Coroutine continuation frame for ConditionalForwarder2.emit. On resumption it stores the result,
 * sets the sign bit of label and calls emit again with itself, so emit can continue its state
 * machine from this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class PsContinuation extends ContinuationImpl {
    int savedInt;
    Object savedRef0;
    Object savedRef1;
    Object savedRef2;
    Object savedRef3;
    int label;
    Object result;
    final ConditionalForwarder2 owner;

    public PsContinuation(ConditionalForwarder2 conditionalForwarder2, Continuation continuation) {
        super(continuation);
        this.owner = conditionalForwarder2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption of an existing frame; emit is given null because
        // the frame, not the argument, carries the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
