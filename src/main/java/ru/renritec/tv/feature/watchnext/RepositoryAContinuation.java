/*
 * Holds the suspension state of WatchNextStorage.removeItemById: a label, the latest result and
 * saved object and int slots. When resumed, invokeSuspend records the result, marks the label as a
 * resumption and calls removeItemById again with this object as its continuation.
 */
package ru.renritec.tv.feature.watchnext;

import unnamed.Continuation2;

public final class RepositoryAContinuation extends Continuation2 {

    int label;
    Object result;
    final WatchNextStorage storage;

    Object savedObj0;
    int savedInt0;
    int savedInt1;

    Object savedObj1;
    Object savedObj2;

    public RepositoryAContinuation(WatchNextStorage storage, Continuation2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return storage.removeItemById(null, this);
    }
}
