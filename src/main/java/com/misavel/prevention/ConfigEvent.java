/*
 * Packages a Config as an event whose payload is built once in the constructor from the base
 * class's creation time, optional timestamp, secondary and device info, plus the serialized
 * config; the getters return the stored sequence, source info, payload and name.
 */
package com.misavel.prevention;

public final class ConfigEvent extends BaseEvent3 {
    /**
     * Starts false and is not set in this class; isFlag reports it.
     */
    public boolean enabled;
    public final Config configSource;
    public final int sequence;
    public final EventPacketData sourceInfo;
    public final String eventName = "ConfigEvent";
    public final ConfigEventModel payload;

    public ConfigEvent(Config configSource, int sequence, EventPacketData sourceInfo) {
        super(sequence, sourceInfo);
        configSource.getClass();
        sourceInfo.getClass();
        this.configSource = configSource;
        this.sequence = sequence;
        this.sourceInfo = sourceInfo;
        // The config is serialized only here, so getPayload returns this same object on every
        // call.
        this.payload = new ConfigEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo(), PayloadSerializer.serialize(configSource));
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.sourceInfo;
    }

    @Override
    public int getEventId() {
        return this.sequence;
    }

    @Override
    public ConfigEventModel getPayload() {
        return this.payload;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.enabled;
    }
}
