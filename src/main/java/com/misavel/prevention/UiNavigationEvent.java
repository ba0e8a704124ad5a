package com.misavel.prevention;

/**
 * UI navigation event whose payload (the navigation point) is built once in the constructor, as
 * UserLoginPacket builds its own. Only `enabled` changes after construction.
 */
public final class UiNavigationEvent extends BaseEvent3 {
    public final String eventName = "UINavigationEvent";
    public final UINavigationEventModel payload;
    public final EventPacketData commonParameters;
    public final int eventId;
    public final String navigationPoint;
    /**
     * Starts false; isFlag reports it.
     */
    public boolean enabled;

    public UiNavigationEvent(String navigationPoint, int eventId, EventPacketData commonParameters) {
        super(eventId, commonParameters);
        navigationPoint.getClass();
        this.navigationPoint = navigationPoint;
        this.eventId = eventId;
        this.commonParameters = commonParameters;
        this.payload = new UINavigationEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo(), navigationPoint);
    }

    @Override
    public boolean isFlag() {
        return this.enabled;
    }

    @Override
    public UINavigationEventModel getPayload() {
        return this.payload;
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.commonParameters;
    }

    @Override
    public int getEventId() {
        return this.eventId;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }
}
