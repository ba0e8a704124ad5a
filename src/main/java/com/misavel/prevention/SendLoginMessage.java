/*
 * Immutable message whose constructor stores all four values as final fields with no null checks,
 * unlike SessionIdMessage, which rejects a null name; so userId, userName and loginResult may also
 * arrive null, and the sender reads them through the public fields or the getters.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.KfpLoginResult;
import kotlin.jvm.functions.Function1;

/**
 * Event asking the login sender (ElementSourceImpl) to send a user login; the callback, which may
 * be null, receives the send result.
 */
public final class SendLoginMessage extends Event {
    public final String userId;
    public final String userName;
    public final KfpLoginResult loginResult;
    public final Function1 callback;

    public SendLoginMessage(String userId, String userName, KfpLoginResult loginResult, Function1 callback) {
        super();
        this.userId = userId;
        this.userName = userName;
        this.loginResult = loginResult;
        this.callback = callback;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final KfpLoginResult getLoginResult() {
        return loginResult;
    }

    public final Function1 getCallback() {
        return callback;
    }

    /**
     * Prints every field, the callback included, so userId and userName appear in any string built
     * from this message.
     */
    @Override
    public String toString() {
        return "SendLoginMessage(userId=" + userId + ", userName=" + userName + ", loginResult=" + loginResult + ", callback=" + callback + ')';
    }
}
