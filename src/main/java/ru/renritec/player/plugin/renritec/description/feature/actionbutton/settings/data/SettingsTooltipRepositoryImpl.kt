// Written from its interface's caller (SettingsTooltipStateHolder): whether the settings button's tooltip was shown, in a preferences store.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.localstorage.preferences.save

internal class SettingsTooltipRepositoryImpl(dataStoreProvider: PreferencesDataStoreProvider) : SettingsTooltipRepository {

    /** One store for the file, made on first use. */
    private val dataStore: Lazy<DataStore<Preferences>> = lazy { dataStoreProvider.get(STORE_NAME) }

    override suspend fun getCanShowTooltip(): Boolean = !dataStore.value.read(key, false)

    override suspend fun markTooltipShown() = dataStore.value.save(key, true)

    private companion object {
        val key = booleanPreferencesKey("IS_SETTINGS_TOOLTIP_SHOWN")
        const val STORE_NAME = "DESCRIPTION_SETTINGS_TOOLTIP_STORAGE"
    }
}
