/*
 * Holds the shorts autoplay flag in a StateFlow that starts false and is then filled on the IO
 * dispatcher from the stored preference, falling back to the feature provider's auto-scroll
 * setting when nothing is stored. Setting the property updates the flow at once and saves the
 * value in the background.
 */
package ru.renritec.multiplatform.shared.autoplaymanager

import shortsprefs.ShortsAutoplayPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.readOrNull
import ru.renritec.mutliplatform.core.localstorage.preferences.save

class ShortsAutoplayManagerImpl(
    private val managerScope: CoroutineScope,
    preferencesDataStoreProvider: () -> PreferencesDataStore,
    featureProvider: CoreFeatureProvider,
) : ShortsAutoplayManager {

    private val preferencesStore = ShortsAutoplayPreferences(preferencesDataStoreProvider)
    private val autoplayEnabled = MutableStateFlow(
        value = false // default value
    )

    init {
        managerScope.launch(Dispatchers.IO) {
            // The feature toggle only applies while no value has been saved; once the setter has
            // stored a value, that value is what later loads read.
            autoplayEnabled.value =
                preferencesStore.dataStore.value.readOrNull(ShortsAutoplayPreferences.autoplayKey)
                    ?: featureProvider.isShortsAutoScrollEnabled
        }
    }

    override var isAutoPlayEnabled: Boolean
        get() = autoplayEnabled.value
        set(isEnabled) {
            autoplayEnabled.value = isEnabled
            managerScope.launch(Dispatchers.IO) {
                preferencesStore.dataStore.value.save(ShortsAutoplayPreferences.autoplayKey, isEnabled)
            }
        }

    /**
     * Typed as nullable although the backing flow holds only non-null Booleans.
     */
    override val autoplayEnabledFlow: StateFlow<Boolean?> get() = autoplayEnabled.asStateFlow()
}
