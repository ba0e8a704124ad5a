/*
 * Event packet that carries an application MD5 string under the name "ApplicationInfoEvent". Its
 * payload is built in the constructor from the creation time, optional timestamp, secondary info
 * and device info supplied by BaseEvent3, plus the given MD5.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

public final class ApplicationInfoEventPacket extends BaseEvent3 {
    /**
     * Mutable flag reported by isFlag; it starts false and nothing in this class sets it.
     */
    public boolean enabled;
    public final int priority;
    public final EventPacketData packetData;
    public final String eventName;
    public final ApplicationInfoEventModel payload;

    public ApplicationInfoEventPacket(@NotNull String applicationMd5, int priority, @NotNull EventPacketData packetData) {
        super(priority, packetData);
        this.priority = priority;
        this.packetData = packetData;
        this.eventName = "ApplicationInfoEvent";
        this.payload = new ApplicationInfoEventModel(
            getCreatedAt(),
            getOptionalTimestamp(),
            getSecondaryInfo(),
            getDeviceInfo(),
            applicationMd5
        );
    }

    @NotNull
    @Override
    public EventPacketData getCommonParameters() {
        return packetData;
    }

    @NotNull
    @Override
    public ApplicationInfoEventModel getPayload() {
        return payload;
    }

    /**
     * The int passed to the constructor as priority doubles as the event id.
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
