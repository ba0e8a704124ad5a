/*
 * Keeps one registry of data-provider objects, keyed by the enum Type, that other code reads back
 * by kind. registerProviders fills the application-level entries in one call. The player-surface
 * entry is added and removed separately, as a player is attached and detached. setProvider lets
 * callers put any value under any key, including the three id kinds that nothing here registers.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders

import android.app.Application
import ru.renritec.adsdk.api.settings.AppType
import androidx.media3.common.Player
import java.util.EnumMap
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.AppIdProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent.AppTypeProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.CarrierNameProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.dynamic.PlayerSurfaceSizeProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent.SdkVersionProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.ConnectionTypeProvider

internal class DataProvidersHolder {

    enum class Type {
        DEVICE_ID_PROVIDER,
        USER_ID_PROVIDER,
        ADVERTISING_ID_PROVIDER,
        APP_ID_PROVIDER,
        APP_TYPE_PROVIDER,
        CARRIER_NAME_PROVIDER,
        CONNECTION_TYPE_PROVIDER,
        PLAYER_SURFACE_SIZE_PROVIDER,
        SDK_VERSION_PROVIDER,
    }

    /**
     * EnumMap iterates in the Type declaration order and takes no null keys. Values are untyped,
     * so each reader must cast to the provider class it expects.
     */
    private val providers = EnumMap<Type, Any?>(Type::class.java)

    /**
     * Returns null for any type that was never registered or has been removed.
     */
    fun getProvider(type: Type): Any? {
        return providers[type]
    }

    /**
     * T is not kept in the map. The value is stored as Any?, so a later getProvider needs a
     * matching cast, and a second call with the same type overwrites the first.
     */
    fun <T> setProvider(type: Type, provider: T) {
        providers[type] = provider
    }

    fun registerPlayerSurfaceSizeProvider(player: Player) {
        providers[Type.PLAYER_SURFACE_SIZE_PROVIDER] = PlayerSurfaceSizeProvider(player)
    }

    /**
     * Each call builds fresh provider instances and replaces earlier entries for these five keys.
     */
    fun registerProviders(application: Application, appType: AppType) {
        providers[Type.APP_ID_PROVIDER] = AppIdProvider(application)
        providers[Type.CARRIER_NAME_PROVIDER] = CarrierNameProvider(application)
        providers[Type.CONNECTION_TYPE_PROVIDER] = ConnectionTypeProvider(application)
        providers[Type.APP_TYPE_PROVIDER] = AppTypeProvider(appType)
        providers[Type.SDK_VERSION_PROVIDER] = SdkVersionProvider()
    }

    fun unregisterPlayerSurfaceSizeProvider() {
        providers.remove(Type.PLAYER_SURFACE_SIZE_PROVIDER)
    }
}
