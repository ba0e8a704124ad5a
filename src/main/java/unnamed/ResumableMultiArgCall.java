/*
 * Continuation bound to a PromoCodeRedeemer. On resume it stores the result and sets the top bit
 * of label. It then calls handleAction again on the same outer object, with null arguments and
 * itself, so the call's state travels in this object rather than in the arguments.
 */
package unnamed;

public final class ResumableMultiArgCall extends Continuation2 {

    final PromoCodeRedeemer outer;

    Object result;

    int label;

    Object arg0;

    Object arg1;

    Object arg2;

    Object arg3;

    Object arg4;

    public ResumableMultiArgCall(PromoCodeRedeemer outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return outer.handleAction(null, null, null, this);
    }
}
