/*
 * Holds the suspended state of RuPassAuthorizationManager.checkAuthorizationState in two object
 * slots, a flag, a label and the last result. On resume it stores the result, sets the top bit of
 * label and calls checkAuthorizationState again with itself.
 */
package ru.renritec.rutubecore.manager.auth;

import unnamed.Continuation2;

public final class HContinuation extends Continuation2 {
    Object first;
    Object second;
    boolean flag;
    int label;
    Object result;
    final RuPassAuthorizationManager manager;

    public HContinuation(RuPassAuthorizationManager manager, Continuation2 continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return manager.checkAuthorizationState(this);
    }
}
