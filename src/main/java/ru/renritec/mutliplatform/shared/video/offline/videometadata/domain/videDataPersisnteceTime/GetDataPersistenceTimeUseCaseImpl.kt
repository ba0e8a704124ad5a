/*
 * Implementation that DataPersistenceTimeFactory builds, passing in the FeatureProvider it got
 * from the module definition.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.domain.videDataPersisnteceTime

import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider

class GetDataPersistenceTimeUseCaseImpl(
    featureProvider: FeatureProvider
) : GetDataPersistenceTimeUseCase {

    override fun invoke(): DataPersistenceTime {
        TODO("Not yet implemented")
    }
}
