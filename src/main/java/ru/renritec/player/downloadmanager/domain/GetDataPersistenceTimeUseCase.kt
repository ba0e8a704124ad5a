/*
 * Turns the feature-provider setting for how many days downloads are kept into a persistence
 * policy, callable as a plain function.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.player.downloadmanager.domain.model.DataPersistenceTime

class GetDataPersistenceTimeUseCase(
    private val featureProvider: FeatureProvider,
) : () -> DataPersistenceTime {
    override fun invoke(): DataPersistenceTime {
        // Only a positive day count limits storage: 7 gives Limited(7), while 0 or -3 gives
        // Infinity.
        return featureProvider.myDownloadsPersistenceDays.takeIf { it > 0 }
            ?.let { DataPersistenceTime.Limited(daysOfStorage = it) }
            ?: DataPersistenceTime.Infinity
    }
}
