/*
 * Event packet named "SessionIdEvent" that carries a session id string. Its payload combines that
 * id with the creation time, optional timestamp, secondary info and device info from BaseEvent3.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

public final class SessionIdEventPacket extends BaseEvent3 {
    /**
     * Reported by isFlag; it starts false and is not set in this class.
     */
    public boolean enabled;
    public final String sessionId;
    public final int priority;
    public final EventPacketData packetData;
    public final String eventName;
    public final SessionIdEventModel payload;

    public SessionIdEventPacket(@NotNull String sessionId, int priority, @NotNull EventPacketData packetData) {
        super(priority, packetData);
        this.sessionId = sessionId;
        this.priority = priority;
        this.packetData = packetData;
        this.eventName = "SessionIdEvent";
        this.payload = new SessionIdEventModel(
            getCreatedAt(),
            getOptionalTimestamp(),
            getSecondaryInfo(),
            getDeviceInfo(),
            sessionId
        );
    }

    @NotNull
    @Override
    public EventPacketData getCommonParameters() {
        return packetData;
    }

    @NotNull
    @Override
    public SessionIdEventModel getPayload() {
        return payload;
    }

    /**
     * Returns the constructor's priority. SessionIdSender passes its packet id there and uses this
     * value to drop the matching callback.
     */
    @Override
    public int getEventId() {
        return priority;
    }

    @NotNull
    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean isFlag() {
        return enabled;
    }
}
