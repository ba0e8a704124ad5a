/*
 * Continuation for NonNullCollector.emit with room for one int and four objects; on resume it
 * keeps the result, sets bit 31 of label and calls emit again with a null value and itself.
 */
package unnamed;

public final class SuspendCallContinuation2 extends Continuation2 {

    int savedInt;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    int label;
    Object result;
    final NonNullCollector outer;
    
    public SuspendCallContinuation2(NonNullCollector collector, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.outer = collector;
    }

    @Override
    public final Object invokeSuspend(Object suspended) {
        this.result = suspended;
        this.label |= (1<<31);
        return this.outer.emit(null, this);
    }
}
