/*
 * Builds a logout event whose payload holds only the shared fields from BaseEvent3, computed once
 * in the constructor.
 */
package com.misavel.prevention;

public final class UserLogoutEvent extends BaseEvent3 {

    public boolean flag;
    public final int eventId;
    public final EventPacketData commonParameters;
    public final String eventName = "UserLogoutEvent";
    public final UserLogoutEventModel payload;

    public UserLogoutEvent(int i, EventPacketData eventPacketData) {
        super(i, eventPacketData);
        eventPacketData.getClass();
        eventId = i;
        commonParameters = eventPacketData;
        // commonParameters must be assigned before this line since the base helpers read it
        // through the override; flag is still false, so the secondary info passed in is null.
        payload = new UserLogoutEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo());
    }

    @Override
    public EventPacketData getCommonParameters() {
        return commonParameters;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public UserLogoutEventModel getPayload() {
        return payload;
    }
}
