/*
 * Continuation object for RequestResponseLogger.appendResponse. It keeps two saved state slots, a
 * step label and the value it is resumed with. On resume it stores that value and calls
 * appendResponse again, passing itself, so the call continues from its saved label.
 */
package unnamed;

public final class SuspendInvocation
        extends Continuation2 {

    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final RequestResponseLogger owner;

    public SuspendInvocation(RequestResponseLogger owner, Continuation2 $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags this call as a resumption, which lets appendResponse tell it apart
        // from a fresh call that carries a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.appendResponse(null, this);
    }
}
