package ru.renritec.multiplatform.shared.autoplaymanager

import appprefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AutoplayManagerImpl(
    private val managerScope: CoroutineScope,
    private val appPrefs: AppPreferences
) : AutoplayManager {
    private val autoplayEnabled = MutableStateFlow(true) // default value

    /**
     * Readers see the default true until this read on Dispatchers.IO completes.
     */
    init {
        managerScope.launch(Dispatchers.IO) {
            autoplayEnabled.value = appPrefs.sharedPreferences().getBoolean("IS_NEXT_VIDEO_MODE", true)
        }
    }

    override var isAutoPlayEnabled: Boolean
        get() = autoplayEnabled.value
        set(isEnabled) {
            autoplayEnabled.value = isEnabled
            managerScope.launch(Dispatchers.IO) { appPrefs.sharedPreferences().putBoolean("IS_NEXT_VIDEO_MODE", isEnabled) }
        }

    /**
     * Typed as nullable to fit the interface, but this flow never holds null.
     */
    override val autoplayEnabledFlow: StateFlow<Boolean?>
        get() = autoplayEnabled.asStateFlow()
}
