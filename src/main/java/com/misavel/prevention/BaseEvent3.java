/*
 * Base for outgoing events: subclasses supply the name, id, flag, packet data and payload, and the
 * final helpers here derive the shared payload fields from that packet data. The helpers call the
 * abstract getCommonParameters, so a subclass must have its own packet data set before invoking
 * them.
 */
package com.misavel.prevention;

import unnamed.t84;

public abstract class BaseEvent3 {
    public final int eventId;
    public final EventPacketData commonParameters;

    public BaseEvent3(int i, EventPacketData eventPacketData) {
        eventPacketData.getClass();
        eventId = i;
        commonParameters = eventPacketData;
    }

    public abstract EventPacketData getCommonParameters();

    public abstract int getEventId();

    public abstract String getEventName();

    public abstract BaseEventModel getPayload();

    public abstract boolean isFlag();

    public final EventCommonParametersModel getDeviceInfo() {
        return getCommonParameters().buildDeviceRecord();
    }

    public final String getCreatedAt() {
        // Creation time comes from the packet data's config via t84 and is formatted by
        // DateFormats on every call, not cached.
        return DateFormats.INSTANCE.formatTimestamp(t84.e(t84.now(getCommonParameters().getConfig())));
    }

    public final PermissionsModel getSecondaryInfo() {
        if (isFlag()) {
            return getCommonParameters().buildNetworkRecord();
        }
        return null;
    }

    public final String getOptionalTimestamp() {
        if (getCommonParameters().getEnvironment().hasOptionalTimestamp()) {
            return DateFormats.INSTANCE.formatTimestamp(t84.e(getCommonParameters().getEnvironment().getOptionalTimestampValue()));
        }
        return null;
    }
}
