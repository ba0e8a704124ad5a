/*
 * Builds a DataStore transform that writes one height under the repository's quality height key.
 */
package ru.renritec.player.plugin.renritec.trackselector.data

import androidx.datastore.preferences.core.Preferences

private class QualityHeightPreferencesUpdate(
    private val height: Int,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(prefs: Preferences): Preferences {
        // Works on a mutable copy, so the given preferences stay unchanged and the copy is
        // returned.
        val mutablePrefs = prefs.toMutablePreferences()
        val heightKey = PlayerEngineApiTrackQualityRepositoryImpl.qualityHeightKey
        mutablePrefs.set(heightKey, height)
        return mutablePrefs
    }

}
