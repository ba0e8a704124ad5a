/*
 * Keeps the player's muted flag in a StateFlow backed by a preferences store. The flag starts as
 * false, is replaced asynchronously by the stored value, and each set updates the flow at once
 * while saving in the background.
 */
package ru.renritec.player.plugin.renritec.volume.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.save

class PlayerVolumeRepositoryImpl(
    val preferencesDataStoreProvider: () -> PreferencesDataStore,
) {
    /**
     * SupervisorJob keeps one failed read or save from cancelling the other launched coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The store is resolved lazily, on first access inside a launched coroutine.
     */
    private val dataStore by lazy(DataStoreInitializer(this))

    val volumeMuted = MutableStateFlow(false)

    /**
     * Until this read finishes, collectors see false.
     */
    init {
        scope.launch {
            volumeMuted.value = dataStore.read(volumeMutedKey, false)
        }
    }

    fun setVolumeMuted(isMuted: Boolean) {
        this.volumeMuted.value = isMuted
        scope.launch {
            dataStore.save(volumeMutedKey, isMuted)
        }
    }

    private companion object {
        /**
         * Name of the stored preference; renaming it leaves previously saved values unread.
         */
        val volumeMutedKey = booleanPreferencesKey(name = "VOLUME_MUTED_KEY")
    }
}
