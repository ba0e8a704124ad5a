/*
 * Event named "AndroidRatKeyEvent2" that carries an AndroidRatKeyEventModel. The model is built
 * from the base event's creation time, optional timestamp, secondary info and device info, and the
 * overrides return the values fixed at construction.
 */
package com.misavel.prevention;

public final class KeyEventRequest extends BaseEvent3 {
    public final int id;
    public final EventPacketData payload;
    public final String name;
    public final AndroidRatKeyEventModel details;
    /**
     * Starts false; isFlag reports it.
     */
    public boolean handled;
    public KeyEventRequest(int id, EventPacketData eventPacketData) {
        super(id, eventPacketData);
        eventPacketData.getClass();
        this.id = id;
        this.payload = eventPacketData;
        this.name = "AndroidRatKeyEvent2";
        // Built after super(id, eventPacketData), so the base getters it reads are already set.
        this.details = new AndroidRatKeyEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo());
    }

    @Override
    public int getEventId() {
        return id;
    }

    @Override
    public EventPacketData getCommonParameters() {
        return payload;
    }

    @Override
    public String getEventName() {
        return name;
    }

    @Override
    public AndroidRatKeyEventModel getPayload() {
        return details;
    }

    @Override
    public boolean isFlag() {
        return handled;
    }

}
