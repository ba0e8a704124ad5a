/*
 * Holds the suspended state of RuPassAuthorizationManager.isAuthorizedSuspend in an index, a label
 * and the last result. On resume it stores the result, sets the top bit of label and re-enters
 * isAuthorizedSuspend with itself.
 */
package ru.renritec.rutubecore.manager.auth;

import unnamed.Continuation2;

public final class FContinuation extends Continuation2 {
    int index;
    int label;
    Object result;
    final RuPassAuthorizationManager manager;

    public FContinuation(RuPassAuthorizationManager manager, Continuation2 continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return manager.isAuthorizedSuspend(this);
    }
}
