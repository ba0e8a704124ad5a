/*
 * Event named AndroidScreenshotEvent whose payload is built once in the constructor from the base
 * event's timestamps, secondary info and device info, with its last argument fixed to true. The
 * type and context are kept here for getEventId and getCommonParameters.
 */
package com.misavel.prevention;

public final class ScreenshotEvent extends BaseEvent3 {
    public final AndroidScreenshotEvent details;
    public final String eventName;
    public final EventPacketData context;
    public final int type;
    /**
     * Not assigned in this class, so isFlag returns false unless other code sets it.
     */
    public boolean enabled;

    public ScreenshotEvent(int type, EventPacketData context) {
        super(type, context);
        context.getClass();
        this.type = type;
        this.context = context;
        this.eventName = "AndroidScreenshotEvent";
        AndroidScreenshotEvent event = new AndroidScreenshotEvent(this.getCreatedAt(), this.getOptionalTimestamp(),
                this.getSecondaryInfo(), this.getDeviceInfo(), true);
        this.details = event;
    }



    @Override
    public EventPacketData getCommonParameters() {
        return this.context;
    }

    @Override
    public int getEventId() {
        return this.type;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.enabled;
    }

    @Override
    public AndroidScreenshotEvent getPayload() {
        return this.details;
    }


}
