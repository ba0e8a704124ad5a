/*
 * Turns the feature-provider setting for how many days downloaded playlists are kept into a
 * persistence policy, callable as a plain function.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.player.downloadmanager.domain.model.DataPersistenceTime

class GetPlaylistDataPersistenceTimeUseCase(
    private val featureProvider: FeatureProvider,
) : () -> DataPersistenceTime {
    override fun invoke(): DataPersistenceTime {
        // The rule matches the video case: 30 gives Limited(30), while 0 or any negative value
        // gives Infinity.
        return featureProvider.myDownloadsPlaylistPersistenceDays.takeIf { it > 0 }
            ?.let { DataPersistenceTime.Limited(daysOfStorage = it) }
            ?: DataPersistenceTime.Infinity
    }
}
