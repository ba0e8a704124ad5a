/*
 * Returns a newly generated random UUID string on every getSessionId call.
 */
package com.misavel.prevention;

public final class DeviceTagProvider2 implements SessionIdProvider {
    @Override
    public String getSessionId() {
        return java.util.UUID.randomUUID().toString();
    }
}
