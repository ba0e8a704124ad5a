/*
 * Resumes SharedPreferencesMigration.cleanUp after a suspension by storing the delivered result,
 * marking label, and calling cleanUp again with itself as the continuation, while holding one
 * object and one int between steps.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations;

import unnamed.Continuation2;

public final class FirstMigrationContinuation extends Continuation2 {
    Object L$0;
    int I$0;
    int label;
    Object result;
    final /* synthetic */ SharedPreferencesMigration this$0;

    public FirstMigrationContinuation(SharedPreferencesMigration this$0, Continuation2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets bit 31 of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cleanUp(this);
    }
}
