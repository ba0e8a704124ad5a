/*
 * Reads the Huawei advertising ID through the application context and reports Huawei as its
 * vendor.
 */
package com.misavel.prevention;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import unnamed.FailureResult;

public final class HuaweiAdvertisingProvider implements DeviceServiceProvider {
    public final AppContext contextProvider;

    public HuaweiAdvertisingProvider(AppContext contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CheckerType getVendor() {
        return CheckerType.Huawei;
    }

    /**
     * Unlike the Google provider, no availability check runs first. Any Throwable from the lookup
     * is wrapped in FailureResult and returned as null.
     */
    @Override
    public String getToken() {
        Object id;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.contextProvider.getContext().getApplicationContext());
            id = info.getId();
        } catch (Throwable e) {
            id = new FailureResult(e);
        }
        return (String) (id instanceof FailureResult ? null : id);
    }
}
