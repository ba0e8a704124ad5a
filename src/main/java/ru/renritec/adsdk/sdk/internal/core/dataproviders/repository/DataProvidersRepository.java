/*
 * Declares one registry for the SDK's data providers: the host registers its advertising, device
 * and user id providers, and the SDK's own providers are read back through getters. The getters
 * are plain Java get methods, so Kotlin callers read them as properties such as
 * advertisingIdProvider.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.repository;

import android.app.Application;

import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider;
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider;
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider;
import ru.renritec.adsdk.api.settings.AppType;
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.dynamic.PlayerSurfaceSizeProvider;
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent.AppTypeProvider;
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent.SdkVersionProvider;
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.AppIdProvider;
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.CarrierNameProvider;
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.ConnectionTypeProvider;

/**
 * The SDK's data providers by kind (written from its implementation, DataProvidersRepositoryImpl,
 * and its users: AdSdkDataProvidersViewModel registers the host's id providers, UrlParamFiller and
 * AnalyticsRepositoryImpl read them as properties -- hence plain Java getters).
 */
public interface DataProvidersRepository {
    void initialize(Application application, AppType appType);

    /**
     * Each register method pairs with the getter of the same provider type; nothing here states
     * what a second registration of one type does.
     */
    void registerAdvertisingIdProvider(AdSdkAdvertisingIdProvider provider);

    void registerDeviceIdProvider(AdSdkDeviceIdProvider provider);

    void registerUserIdProvider(AdSdkUserIdProvider provider);

    /**
     * Kotlin sees these Java return types as platform types, so neither the compiler nor this
     * interface states whether a result may be null.
     */
    AdSdkAdvertisingIdProvider getAdvertisingIdProvider();

    AdSdkDeviceIdProvider getDeviceIdProvider();

    AdSdkUserIdProvider getUserIdProvider();

    AppIdProvider getAppIdProvider();

    AppTypeProvider getAppTypeProvider();

    CarrierNameProvider getCarrierNameProvider();

    ConnectionTypeProvider getConnectionTypeProvider();

    PlayerSurfaceSizeProvider getPlayerSurfaceSizeProvider();

    SdkVersionProvider getSdkVersionProvider();
}
