/*
 * Actor whose only added behaviour is delivering results. The callback fixed at construction
 * receives the unwrapped KfpResult directly inside handleMessage, without suspending.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.OneArgFunction;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ResultDispatcher extends Actor {

    public final OneArgFunction callback;

    public ResultDispatcher(OneArgFunction callback) {
        super();
        this.callback = callback;
    }

    // Results go straight to the callback; any other message is handled by the base actor.
    @Override
    public Object handleMessage(Event message, Actor sender, Continuation completion) {
        if (message instanceof ResultEvent) {
            this.notifyResult(((ResultEvent) message).getResult());
            return Unit.INSTANCE;
        } else {
            Object result = super.handleMessage(message, sender, completion);
            // A suspension marker from the base handler is passed up unchanged so the coroutine
            // can resume later; any other return value is replaced by Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }

    private final void notifyResult(KfpResult result) {
        this.callback.invoke(result);
    }
}
