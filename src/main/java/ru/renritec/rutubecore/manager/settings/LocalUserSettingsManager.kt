/*
 * Maps UserSettings to and from Prefs: reading wraps the stored favourite categories, saving
 * writes them back, and clearing removes them and returns the same Prefs.
 */
package ru.renritec.rutubecore.manager.settings

import ru.renritec.rutubecore.manager.prefs.Prefs

class LocalUserSettingsManager(private val prefs: Prefs) {

    fun getSettings(): UserSettings = UserSettings(prefs.getFavouriteCategories())

    fun saveSettings(settings: UserSettings) = prefs.setFavouriteCategories(settings.favouriteCategories)

    fun clearSettings(): Prefs {
        prefs.clearFavouriteCategories()
        return prefs
    }
}
