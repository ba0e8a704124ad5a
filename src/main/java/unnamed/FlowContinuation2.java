/*
 * Resumption state for OAuthPreferencesMigration.migrate: it keeps the result and label between
 * suspensions and, when resumed, calls migrate again with itself.
 */
package unnamed;

public final class FlowContinuation2 extends Continuation2 {
    Object L$0;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ OAuthPreferencesMigration this$0;

    public FlowContinuation2(OAuthPreferencesMigration oAuthPreferencesMigration, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = oAuthPreferencesMigration;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks label as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.migrate(null, this);
    }
}
