/*
 * Same bound function reference as TouchEventReference, built when the collector removes its touch
 * listener; invoke forwards a TouchEvent to the bound collector's handleTouchEvent.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.OneArgFunction;
import kotlin.Unit;

// Bound reference to the collector's touch event handler, used when removing the listener
public final class TouchEventRemovalReference extends FunctionReferenceImpl implements OneArgFunction {

    public TouchEventRemovalReference(Object boundReceiver) {
        // A new instance made here equals the TouchEventReference passed to addListener for the
        // same collector, because function reference equality ignores the concrete class.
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
