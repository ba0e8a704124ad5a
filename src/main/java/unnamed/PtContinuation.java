/*
 * Continuation frame for TypeCheckForwarder.emit: it records the resumed result, sets the sign bit
 * of label and re-enters emit with itself, passing null as the value.
 */
package unnamed;

public final class PtContinuation extends ContinuationImpl {
    Object savedRef0;
    Object savedRef1;
    int label;
    Object result;
    final TypeCheckForwarder owner;

    public PtContinuation(TypeCheckForwarder typeCheckForwarder, Continuation continuation) {
        super(continuation);
        this.owner = typeCheckForwarder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
