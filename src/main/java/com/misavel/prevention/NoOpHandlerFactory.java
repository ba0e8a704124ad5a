/*
 * Returns an anonymous BaseRequestTask whose handleMessage ignores every message and returns Unit
 * at once, never calling the superclass handler, so nothing sent to it has any effect.
 */
package com.misavel.prevention;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public abstract class NoOpHandlerFactory {

	public static final BaseRequestTask createNoOp(AppContext context,
                                                   PermissionChecker checker,
                                                   BaseEvent2 extractor) {
        return new BaseRequestTask(context, checker, extractor) {
            @Override
            public Object handleMessage(Event message, Actor sender, Continuation<? super Unit> continuation) {
                return Unit.INSTANCE;
            }
        };
    }

}
