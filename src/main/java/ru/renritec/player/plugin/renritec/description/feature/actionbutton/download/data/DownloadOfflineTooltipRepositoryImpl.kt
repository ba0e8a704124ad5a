// Written from its caller (TooltipStateHolder): whether the download button's tooltip was shown, in a preferences store.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.read

internal class DownloadOfflineTooltipRepositoryImpl(dataStoreProvider: PreferencesDataStoreProvider) {

    /** One store for the file, made on first use. */
    val dataStore: Lazy<DataStore<Preferences>> = lazy { dataStoreProvider.get(STORE_NAME) }

    /** The tooltip may show until it has been shown once. */
    suspend fun getCanShowTooltip(): Boolean = !dataStore.value.read(key, false)

    companion object {
        val key = booleanPreferencesKey("IS_TOOLTIP_HAS_BEEN_SHOWN")
        private const val STORE_NAME = "OFFLINE_DOWNLOAD_STORAGE"
    }
}
