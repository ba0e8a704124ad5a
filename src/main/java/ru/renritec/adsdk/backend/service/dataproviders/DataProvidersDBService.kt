/*
 * Keeps a fixed-size table of data providers indexed by DataProviderType, guarded by a read-write
 * lock, and fills it from the supervisor lifecycle. onStart installs a surface-size provider for
 * the current player on every start, and only on the first start asks the injected factory for app
 * id, carrier name and connection type providers. onStop clears only the surface-size slot, so
 * factory-made providers survive restarts. Readers get a copy of the table taken under the read
 * lock, so later updates never change a copy already handed out.
 */
package ru.renritec.adsdk.backend.service.dataproviders

import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.backend.service.dataproviders.provider.PlayerSurfaceSizeProvider
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Наполнение доступными данными
 */
internal class DataProvidersDBService(
    private val platformDataProvidersFactory: (DataProviderType) -> DataProvider<*>,
) : SupervisorControlService(), DataProvidersDB, DataProvidersDBMutable
{
    override val logTag = "DataProvidersDB"

    private val storageGuard = ReentrantReadWriteLock()
    // Sized by PROVIDERS_COUNT (9), so valid slots are 0..8; a type whose value is 9 or more would
    // throw ArrayIndexOutOfBoundsException on write.
    private val storage = arrayOfNulls<DataProvider<*>?>(DataProviderType.PROVIDERS_COUNT.value)

    // Cleared at the first onStart, so each service instance calls the factory once per platform
    // type.
    @Volatile
    private var isFirstActivate: Boolean = true

    override fun onStart(player: ExoPlayer) {
        // Replaced on every start so the provider is bound to the player passed to this start.
        updateDataProvider(
            DataProviderType.PLAYER_SURFACE_SIZE_PROVIDER,
            PlayerSurfaceSizeProvider(player)
        )

        // платформенные провайдеры создаются только при первом запуске
        if (isFirstActivate) {
            isFirstActivate = false
            updateDataProvider(
                DataProviderType.APP_ID_PROVIDER,
                platformDataProvidersFactory(DataProviderType.APP_ID_PROVIDER)
            )
            updateDataProvider(
                DataProviderType.CARRIER_NAME_PROVIDER,
                platformDataProvidersFactory(DataProviderType.CARRIER_NAME_PROVIDER)
            )
            updateDataProvider(
                DataProviderType.CONNECTION_TYPE_PROVIDER,
                platformDataProvidersFactory(DataProviderType.CONNECTION_TYPE_PROVIDER)
            )
        }
    }

    // Dropping this slot releases the service's reference to the stopped player's provider.
    override fun onStop() {
        updateDataProvider(
            DataProviderType.PLAYER_SURFACE_SIZE_PROVIDER,
            null
        )
    }

    override fun updateDataProvider(type: DataProviderType, dataProvider: DataProvider<*>?) {
        AdSdkLogger.v(logTag, "обновляю датапровайдер ${type.value}")
        storageGuard.write {
            storage[type.value] = dataProvider
            // Renders each slot as + or -, e.g. after the first start slots 1, 3, 4 and 6 are
            // filled: [-, +, -, +, +, -, +, -, -].
            AdSdkLogger.v(logTag, "актуальные датапровайдеры: ${storage.joinToString(", ", "[", "]") {
                if (it != null) {
                    "+"
                } else {
                    "-"
                }
            }}")
        }
    }

    override fun getAvailableDataProviders(): ImmutableArray<DataProvider<*>?> = ImmutableArray(
        storageGuard.read {
            storage.copyOf()
        }
    )
}
