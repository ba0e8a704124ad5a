/*
 * Reads the Google advertising ID through the application context and reports Google as its
 * vendor. The ID is requested only when Play services report as available.
 */
package com.misavel.prevention;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import unnamed.FailureResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class GoogleAdvertisingProvider implements DeviceServiceProvider {
    public final AppContext contextProvider;

    public GoogleAdvertisingProvider(AppContext contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CheckerType getVendor() {
        return CheckerType.Google;
    }

    /**
     * Returns null when Play services are unavailable or when any Throwable is raised. A failure
     * is wrapped in FailureResult and then mapped to null, so callers never receive the exception.
     */
    @Override
    public String getToken() {
        Object id;
        try {
            if (isServicesAvailable()) {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.contextProvider.getContext().getApplicationContext());
                id = info.getId();
            } else {
                id = null;
            }
        } catch (Throwable e) {
            id = new FailureResult(e);
        }
        return (String) (id instanceof FailureResult ? null : id);
    }

    /**
     * A status of 0 is the success code of the Play services availability check; any other status
     * counts as unavailable.
     */
    public final boolean isServicesAvailable() {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this.contextProvider.getContext().getApplicationContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }
}
