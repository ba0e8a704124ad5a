/*
 * Wraps an int tool type into a motion event. Its payload adds the base event's timestamps,
 * secondary info and device info, and is built once in the constructor.
 */
package com.misavel.prevention;

public final class MotionEvent2 extends BaseEvent3 {

    public final int version;
    public final EventPacketData sender;
    public final String name = "AndroidRatMotionEvent2";
    /**
     * Unlike the other fields, enabled is mutable and is never set here. isFlag therefore returns
     * false unless other code assigns this field.
     */
    public boolean enabled;
    public final AndroidRatMotionEventModel payload;

    public MotionEvent2(int toolType, int version, EventPacketData packetParams) {
        super(version, packetParams);
        this.version = version;
        this.sender = packetParams;
        this.payload = new AndroidRatMotionEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo(), toolType);
    }

    @Override
    public AndroidRatMotionEventModel getPayload() { return this.payload; }
    @Override
    public boolean isFlag() { return this.enabled; }
    @Override
    public int getEventId() { return this.version; }
    @Override
    public String getEventName() { return this.name; }
    @Override
    public EventPacketData getCommonParameters() { return this.sender; }
}
