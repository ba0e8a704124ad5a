/*
 * Bound Kotlin function reference whose invoke casts its argument to TouchEvent, hands it to the
 * bound TouchSensorCollector's handleTouchEvent and returns Unit.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.OneArgFunction;
import kotlin.Unit;

// Bound reference to the collector's touch event handler, used when registering the listener
public final class TouchEventReference extends FunctionReferenceImpl implements OneArgFunction {

    public TouchEventReference(Object boundReceiver) {
        // Kotlin function references compare equal by name, signature, arity, owner and bound
        // receiver. So this equals a TouchEventRemovalReference built for the same collector.
        super(1, boundReceiver, TouchSensorCollector.class, "onTouchEvent",
                "onTouchEvent(Lcom/misavel/prevention/mobile/kit/domain/event/biometrics/touchevent/TouchEvent;)V", 0);
    }

    public final void onTouchEvent(TouchEvent event) {
        TouchSensorCollector.forwardTouchEvent((TouchSensorCollector) receiver, event);
    }

    @Override
    public Object invoke(Object o) {
        onTouchEvent((TouchEvent) o);
        return Unit.INSTANCE;
    }
}
