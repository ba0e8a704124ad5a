/*
 * Login event that builds its UserLoginEventModel payload once in the constructor from values
 * supplied by the BaseEvent3 superclass plus the user fields. Empty or null userId and userName
 * become null in the payload, and a null result becomes "UNKNOWN_ERROR". The request id doubles as
 * the event id, and isFlag reports the finished field, which starts false.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.KfpLoginResult;

public final class UserLoginPacket extends BaseEvent3 {
    public final String eventName = "UserLoginEvent";
    public final UserLoginEventModel packet;
    public final EventPacketData transport;
    public final int requestId;
    public boolean finished;
    public final String userId;
    public final String userName;
    public final KfpLoginResult result;

    public UserLoginPacket(String userId, String userName, KfpLoginResult result,
                           int requestId, EventPacketData transport) {
        super(requestId, transport);
        this.userId = userId;
        this.userName = userName;
        this.result = result;
        this.requestId = requestId;
        this.transport = transport;
        UserLoginEventModel.Companion companion = UserLoginEventModel.Companion;
        // These superclass getters are called only after super has stored requestId and transport.
        String sessionStartedAt = this.getCreatedAt();
        String timestamp = this.getOptionalTimestamp();
        PermissionsModel secondaryInfo = this.getSecondaryInfo();
        EventCommonParametersModel deviceInfo = this.getDeviceInfo();
        // An empty string is treated as absent, so "" and null both reach the model as null.
        String uid = !(userId == null || userId.length() == 0) ? userId : null;
        String uname = !(userName == null || userName.length() == 0) ? userName : null;
        // The result's name() text is used, with "UNKNOWN_ERROR" standing in when result is null.
        String screenName = result != null ? result.name() : null;
        if (screenName == null) {
            screenName = "UNKNOWN_ERROR";
        }
        this.packet = new UserLoginEventModel(sessionStartedAt, timestamp, secondaryInfo, deviceInfo, uid, uname, screenName);
    }

    @Override
    public boolean isFlag() {
        return this.finished;
    }

    @Override
    public UserLoginEventModel getPayload() {
        return this.packet;
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.transport;
    }

    @Override
    public int getEventId() {
        return this.requestId;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }
}
