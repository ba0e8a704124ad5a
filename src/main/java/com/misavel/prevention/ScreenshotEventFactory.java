/*
 * Null-checks the context and returns a new ScreenshotEvent on each call.
 */
package com.misavel.prevention;

public abstract class ScreenshotEventFactory {

    public static final BaseEvent3 create(int type, EventPacketData context) {
        context.getClass();
        return new ScreenshotEvent(type, context);
    }
}
