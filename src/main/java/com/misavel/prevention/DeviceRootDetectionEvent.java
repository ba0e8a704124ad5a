/*
 * Wraps one DeviceRootDetectionInfo as an event named DeviceRootDetectionEvent. The constructor
 * passes the base event's timestamps, secondary info and device info, plus all nine report values,
 * into a DeviceRootDetectionEventModel, which getPayload returns. The type and context given to
 * the base class are also kept here for getEventId and getCommonParameters.
 */
package com.misavel.prevention;

public final class DeviceRootDetectionEvent extends BaseEvent3 {
    public final DeviceRootDetectionEventModel details;
    public final String eventName;
    public final EventPacketData context;
    public final int type;
    /**
     * Not assigned in this class, so isFlag returns false unless other code sets it.
     */
    public boolean enabled;

    public DeviceRootDetectionEvent(DeviceRootDetectionInfo info, int type, EventPacketData context) {
        super(type, context);
        info.getClass();
        context.getClass();
        this.type = type;
        this.context = context;
        this.eventName = "DeviceRootDetectionEvent";
        // Built once here, so getPayload returns the same model object on every call.
        DeviceRootDetectionEventModel detect = new DeviceRootDetectionEventModel(this.getCreatedAt(),
                this.getOptionalTimestamp(), this.getSecondaryInfo(), this.getDeviceInfo(),
                info.getSystemFunctionCallResult(),
                info.getSuFileAccessible(),
                info.getMountLogsContainMagisk(),
                info.getXposedPackage(),
                info.getAdbEnabled(),
                info.getRuntimeXposed(),
                info.getRuntimeFrida(),
                info.getZygoteForked(),
                info.getSystemEnvironment()
        );
        this.details = detect;
    }


    @Override
    public EventPacketData getCommonParameters() {
        return this.context;
    }

    @Override
    public DeviceRootDetectionEventModel getPayload() {
        return this.details;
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


}
