package ru.renritec.player.plugin.renritec.volume.data

import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore

/**
 * The lazy initializer of the volume repository's store: asks the repository's provider for it.
 */
internal class DataStoreInitializer(
    private val repository: PlayerVolumeRepositoryImpl,
) : () -> PreferencesDataStore {
    override fun invoke(): PreferencesDataStore = repository.preferencesDataStoreProvider()
}
