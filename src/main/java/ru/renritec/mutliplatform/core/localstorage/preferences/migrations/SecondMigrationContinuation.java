/*
 * Resumes SharedPreferencesMigration.migrateData after a suspension by storing the delivered
 * result, marking label, and calling migrateData again with this object, which keeps two objects
 * between steps.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations;

import unnamed.Continuation2;

public final class SecondMigrationContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ SharedPreferencesMigration this$0;

    public SecondMigrationContinuation(SharedPreferencesMigration this$0, Continuation2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets bit 31 of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument.
        return this.this$0.migrateData(null, this);
    }
}
