// Stand-in for HMS Push Kit's HmsInstanceId, which Maven Central does not serve.
// There is no HMS core behind it: getToken fails, deleteToken does nothing.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS core is not available");
    }

    public void deleteToken(String appId, String scope) throws Exception {
    }
}
