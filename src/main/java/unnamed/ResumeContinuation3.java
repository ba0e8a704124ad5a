/*
 * Continuation for CountingEmitter.emit: on resume it stores the result, sets the sign bit of
 * label and calls emit again with a null value and itself, so emit can read both fields.
 */
package unnamed;

public final class ResumeContinuation3 extends Continuation2 {
    Object savedState;
    int label;
    Object result;
    final CountingEmitter outer;

    public ResumeContinuation3(final CountingEmitter countingEmitter, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = countingEmitter;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return outer.emit(null, this);
    }
}
