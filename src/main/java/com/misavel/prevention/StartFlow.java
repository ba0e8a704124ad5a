/*
 * Actor that wraps each received event in a WrapEvent, sends it to the sender it came from, and
 * returns Unit without suspending.
 */
package com.misavel.prevention;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class StartFlow extends ContextBoundEvent {

    public StartFlow(IdRegistry registry) {
        super(null, registry, 1, null);
    }

    @Override
    public Object handleMessage(Event event, Actor sender, Continuation continuation) {
        send(new WrapEvent(event), sender);
        return Unit.INSTANCE;
    }
}
