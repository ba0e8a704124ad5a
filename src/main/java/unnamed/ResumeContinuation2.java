/*
 * Holds fetchSuspend's resumable state: on resume it stores the result, sets the label's sign bit,
 * and re-enters fetchSuspend with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final PrefetchController outer;

    public ResumeContinuation2(PrefetchController controller, Continuation2 continuation) {
        super(continuation);
        this.outer = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return outer.fetchSuspend(this);
    }
}
