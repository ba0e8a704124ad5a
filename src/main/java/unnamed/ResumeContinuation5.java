/*
 * Coroutine continuation for ValueResolver.resolveSecondValue. It stores the resumed result, sets
 * the sign bit of label and calls that method again with itself, so the method can carry on from
 * the saved label and fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class ResumeContinuation5 extends Continuation2 {
    Object savedRef0;
    Object savedRef1;
    int label;
    int savedInt0;
    int savedInt1;
    int savedInt2;

    final ValueResolver owner;
    Object result;

    public ResumeContinuation5(ValueResolver valueResolver, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        owner = valueResolver;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveSecondValue(this);
    }
}
