/*
 * Persists the chosen quality resolution by handing it to the preference store.
 */
package ru.renritec.player.core.engine.tracks

import ru.renritec.player.core.engine.tracks.model.QualityResolution

private suspend fun TrackQualityManagerImpl.saveQuality(savedQuality: QualityResolution) {
    preferenceStore.save(savedQuality)
}
