/*
 * Holds the suspended state of RuPassAuthorizationManager.onAuthEvent in three object slots, a
 * label and the last result. On resume it stores the result, sets the top bit of label and calls
 * onAuthEvent again with itself and a null first argument.
 */
package ru.renritec.rutubecore.manager.auth;

import unnamed.Continuation2;

public final class EContinuation extends Continuation2 {
    Object first;
    Object second;
    Object third;
    int label;
    Object result;
    final RuPassAuthorizationManager manager;

    public EContinuation(RuPassAuthorizationManager manager, Continuation2 continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return manager.onAuthEvent(null, this);
    }
}
