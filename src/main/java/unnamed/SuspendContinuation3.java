/*
 * Continuation for the suspending migrate call. It stores the resumed result and sets the sign bit
 * of label to mark resumption, then calls migrate again with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation2 {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final OAuthPreferencesMigration migration;

    public SuspendContinuation3(OAuthPreferencesMigration oAuthPreferencesMigration, Continuation2 continuation2) {
        super(continuation2);
        this.migration = oAuthPreferencesMigration;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.migration.migrate(this);
    }
}
