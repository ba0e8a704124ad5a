/*
 * Persists, in its own named settings store, whether the like tooltip has been shown, exposing a
 * setter and a getter over one boolean key.
 */
package ru.renritec.multiplatform.shared.video.reactions.datasourse

import com.russhwolf.settings.boolean
import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class LikeTooltipStorage(
    settingsProvider: SettingsProvider
) {

    private val settings: DataStoreSettings = settingsProvider.getSettings(TOOLTIP_STORAGE_NAME, false)

    /**
     * The delegated property reads and writes the stored key on every access and returns false
     * until a value has been saved.
     */
    private var wasTooltipShown: Boolean by settings.boolean(
        key = IS_TOOLTIP_SHOWED_KEY,
        defaultValue = false
    )

    fun setLikeTooltipShowed(value: Boolean) {
        wasTooltipShown = value
    }

    fun isLikeTooltipShowed(): Boolean {
        return wasTooltipShown
    }

    companion object {
        private const val TOOLTIP_STORAGE_NAME = "Renritec.LikeToolTipPreferences"
        private const val IS_TOOLTIP_SHOWED_KEY = "IS_TOOLTIP_SHOWED"
    }
}
