/*
 * On resume, stores the result, sets the top bit of label, and re-enters TaskRunner.run with a
 * null argument and this continuation.
 */
package unnamed;

public final class ResumableRunnerCall extends Continuation2 {

    Object result;

    int label;

    Object arg0;

    public ResumableRunnerCall(ContinuationBase continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TaskRunner.run(null, this);
    }
}
