/*
 * Holds the saved state of a suspended call in outer.process: five spilled locals, the resume
 * label and the last result. invokeSuspend stores the outcome, sets the sign bit of label and
 * re-enters process with this same frame.
 */
package unnamed;

// coroutine frame: continuation for a suspend function
public final class SuspendContinuation16 extends Continuation2 {

    Object spilled0;
    Object spilled1;
    Object spilled2;
    Object spilled3;
    Object spilled4;
    int label;

    Object result;
    final SuspendOwner outer;


    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        label |= Integer.MIN_VALUE;
        outcome = outer.process(null, this);
        return outcome;
    }

    public SuspendContinuation16(SuspendOwner outer, Continuation2 completion) {
        super(completion);
        this.outer = outer;
    }
}
