/*
 * Keeps the autoplay setting in memory as a StateFlow that starts true, replaces it with the
 * persisted value loaded on the IO dispatcher, and writes every change back to AppPrefs in the
 * background.
 */
package ru.renritec.multiplatform.shared.autoplaymanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.appprefs.AppPrefs

class AutoplayManagerImpl(
    private val managerScope: CoroutineScope,
    private val appPrefs: AppPrefs
) : AutoplayManager {
    private val autoplayEnabled = MutableStateFlow(true) // default value

    init {
        managerScope.launch(Dispatchers.IO) {
            autoplayEnabled.value = appPrefs.loadIsNextVideoAuto()
        }
    }

    override fun isAutoplayEnabled(): Boolean = autoplayEnabled.value

    override fun setAutoplayEnabled(isEnabled: Boolean) {
        // Memory is updated first so readers see the change immediately; persistence follows
        // asynchronously.
        autoplayEnabled.value = isEnabled
        managerScope.launch(Dispatchers.IO) { appPrefs.saveNextVideoMode(isEnabled) }
    }

    override val isAutoplayEnabledAsStateFlow: StateFlow<Boolean>
        get() = autoplayEnabled.asStateFlow()
}
