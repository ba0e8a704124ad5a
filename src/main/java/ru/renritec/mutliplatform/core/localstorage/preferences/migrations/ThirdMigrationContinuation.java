/*
 * Resumes SharedPreferencesMigration.migrateWithRetry after a suspension by storing the delivered
 * result, marking label, and calling migrateWithRetry again, while keeping two objects and two
 * ints between steps.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations;

import unnamed.Continuation2;

public final class ThirdMigrationContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    int I$0;
    int I$1;
    int label;
    Object result;
    final /* synthetic */ SharedPreferencesMigration this$0;

    public ThirdMigrationContinuation(SharedPreferencesMigration this$0, Continuation2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets bit 31 of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes null and 0 as the first two arguments, with this object as the continuation.
        return this.this$0.migrateWithRetry(null, 0, this);
    }
}
