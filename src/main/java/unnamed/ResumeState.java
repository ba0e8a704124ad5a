/*
 * Coroutine continuation for DelayedEmitter.emit: it stores the resumed result, sets the sign bit
 * of label to mark a resumption and calls emit again with itself.
 */
package unnamed;

public final class ResumeState extends Continuation2 {
    final DelayedEmitter emitter;
    Object savedRef0;
    Object savedRef1;
    Object savedRef2;
    Object savedRef3;
    int savedInt;
    int label;
    Object result;

    public ResumeState(DelayedEmitter delayedEmitter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        emitter = delayedEmitter;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
