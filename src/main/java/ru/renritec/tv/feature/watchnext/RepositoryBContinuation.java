/*
 * Holds the suspension state of WatchNextStorage.loadEntries in its label, result and saved slots.
 * When resumed, invokeSuspend stores the result, sets the label's sign bit to mark a resumption
 * and re-enters loadEntries with this object.
 */
package ru.renritec.tv.feature.watchnext;

import unnamed.Continuation2;

public final class RepositoryBContinuation extends Continuation2 {

    int label;
    Object result;
    final WatchNextStorage storage;

    Object savedObj0;
    int savedInt0;
    int savedInt1;

    public RepositoryBContinuation(WatchNextStorage storage, Continuation2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return storage.loadEntries(this);
    }
}
