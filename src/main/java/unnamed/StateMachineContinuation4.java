/*
 * Continuation for DualSourceRunner.runInOrder. On resumption it stores the result, sets the sign
 * bit of label, and calls runInOrder again with itself, whose return value it passes on.
 */
package unnamed;

public final class StateMachineContinuation4 extends Continuation2 {
    int label;
    final DualSourceRunner runner;
    Object spilledValue;
    Object result;

    public StateMachineContinuation4(DualSourceRunner dualSourceRunner, Continuation2 continuation2) {
        super(continuation2);
        this.runner = dualSourceRunner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runner.runInOrder(this);
    }
}
