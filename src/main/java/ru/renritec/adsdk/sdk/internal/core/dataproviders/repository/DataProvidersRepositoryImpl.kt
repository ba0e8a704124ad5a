/*
 * Keeps data providers in a DataProvidersDataSource, each under a fixed integer key that its
 * register and get methods share. Construction registers the SDK version provider at once and
 * starts a coroutine that follows the current player. initialize adds the application-bound
 * providers, so their getters return null until it runs. Host-supplied id providers come in
 * through their own register methods, and passing null registers null under that key. Getters read
 * the key back and return the provider only if it has the expected type.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.repository

import android.app.Application
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider as AdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider as DeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider as UserIdProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.datasource.DataProvidersDataSource
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.dynamic.PlayerSurfaceSizeProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent.AppTypeProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent.SdkVersionProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.AppIdProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.CarrierNameProvider
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized.ConnectionTypeProvider
import ru.renritec.adsdk.sdk.internal.core.player.repository.PlayerRepository
import ru.renritec.adsdk.api.settings.AppType

internal class DataProvidersRepositoryImpl(
    private val localDataSource: DataProvidersDataSource,
    playerRepository: PlayerRepository,
    playerChangeListenDispatcher: CoroutineDispatcher,
) : DataProvidersRepository {

    /**
     * Scope on the injected dispatcher; the player-flow collection launched in init runs inside
     * it.
     */
    private val scope = CoroutineScope(playerChangeListenDispatcher)

    init {
        // Registered at construction, so getSdkVersionProvider can return it even before
        // initialize.
        localDataSource.registerDataProvider(7, SdkVersionProvider())
        // Each player emitted by currentPlayerFlow replaces the provider at key 6, so surface size
        // follows the latest player, and a null player leaves null at that key.
        scope.launch {
            playerRepository.currentPlayerFlow.collect(
                ::registerPlayerSurfaceSizeProvider
            )
        }
    }

    override fun initialize(
        application: Application,
        appType: AppType,
    ) {
        // Keys 1 to 4 are written only here, so their getters return null before initialize is
        // called.
        localDataSource.registerDataProvider(2, AppTypeProvider(appType))
        localDataSource.registerDataProvider(1, AppIdProvider(application))
        localDataSource.registerDataProvider(3, CarrierNameProvider(application))
        localDataSource.registerDataProvider(4, ConnectionTypeProvider(application))
    }

    override fun registerAdvertisingIdProvider(provider: AdvertisingIdProvider?) {
        // Key 0 must match the key read in getAdvertisingIdProvider.
        this.localDataSource.registerDataProvider(0, provider)
    }

    override fun registerDeviceIdProvider(provider: DeviceIdProvider?) {
        this.localDataSource.registerDataProvider(5, provider)
    }

    override fun registerUserIdProvider(provider: UserIdProvider?) {
        this.localDataSource.registerDataProvider(8, provider)
    }

    override fun getAdvertisingIdProvider(): AdvertisingIdProvider? {
        // The is check yields null both when nothing is stored at key 0 and when the stored object
        // has another type, instead of throwing.
        val provider = localDataSource.getDataProvider(0)
        return if (provider is AdvertisingIdProvider) {
            provider
        } else {
            null
        }
    }

    override fun getDeviceIdProvider(): DeviceIdProvider? {
        return localDataSource.getDataProvider(5) as DeviceIdProvider?
    }

    override fun getUserIdProvider(): UserIdProvider? {
        val provider = localDataSource.getDataProvider(8)
        return if (provider is UserIdProvider) {
            provider
        } else {
            null
        }
    }

    override fun getAppIdProvider(): AppIdProvider? {
        val provider = localDataSource.getDataProvider(1)
        return if (provider is AppIdProvider) {
            provider
        } else {
            null
        }
    }

    override fun getAppTypeProvider(): AppTypeProvider? {
        val provider = localDataSource.getDataProvider(2)
        return if (provider is AppTypeProvider) {
            provider
        } else {
            null
        }
    }

    override fun getCarrierNameProvider(): CarrierNameProvider? {
        val provider = localDataSource.getDataProvider(3)
        return if (provider is CarrierNameProvider) {
            provider
        } else {
            null
        }
    }

    override fun getConnectionTypeProvider(): ConnectionTypeProvider? {
        val provider = localDataSource.getDataProvider(4)
        return if (provider is ConnectionTypeProvider) {
            provider
        } else {
            null
        }
    }

    /**
     * Key 6 is written only by registerPlayerSurfaceSizeProvider, so this reflects the last player
     * the collection has handled.
     */
    override fun getPlayerSurfaceSizeProvider(): PlayerSurfaceSizeProvider? {
        val provider = localDataSource.getDataProvider(6)
        return if (provider is PlayerSurfaceSizeProvider) {
            provider
        } else {
            null
        }
    }

    override fun getSdkVersionProvider(): SdkVersionProvider? {
        val provider = localDataSource.getDataProvider(7)
        return if (provider is SdkVersionProvider) {
            provider
        } else {
            null
        }
    }

    /**
     * A non-null player gets a new PlayerSurfaceSizeProvider, while null registers null at key 6,
     * so getPlayerSurfaceSizeProvider then returns null.
     */
    private fun registerPlayerSurfaceSizeProvider(player: Player?) {
        localDataSource.registerDataProvider(
            6,
            if (player != null) PlayerSurfaceSizeProvider(player) else null
        )
    }
}
