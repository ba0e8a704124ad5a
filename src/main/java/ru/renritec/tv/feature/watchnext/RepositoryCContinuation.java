package ru.renritec.tv.feature.watchnext;

import unnamed.Continuation2;

/**
 * Continuation state for WatchNextStorage.readShelf; it holds only the label and the resumed
 * result.
 */
public final class RepositoryCContinuation extends Continuation2 {

    int label;
    Object result;
    final WatchNextStorage storage;

    public RepositoryCContinuation(WatchNextStorage storage, Continuation2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-enters readShelf with this object so it can continue from the stored label.
        return storage.readShelf(this);
    }
}
