/*
 * Holds the suspended state of FloatSuspendHandler.handle between resumptions: the resumed result,
 * a saved float and object, and a label.
 */
package unnamed;

public final class SuspendContinuation12 extends Continuation2 {
    Object result;
    final FloatSuspendHandler owner;
    float savedFloat;
    Object savedObject;
    int label;

    public SuspendContinuation12(FloatSuspendHandler owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before handle is re-entered with null arguments, leaving
        // this object to carry its state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, this);
    }
}
