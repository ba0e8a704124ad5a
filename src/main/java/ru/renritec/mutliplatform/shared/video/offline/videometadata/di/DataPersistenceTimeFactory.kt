/*
 * Builds the data-persistence-time use case for the Koin container. The class is itself a (Scope,
 * ParametersHolder) function, which is the shape Koin expects of a definition. Each call wraps the
 * FeatureProvider captured at construction.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.mutliplatform.shared.video.offline.videometadata.domain.videDataPersisnteceTime.GetDataPersistenceTimeUseCase
import ru.renritec.mutliplatform.shared.video.offline.videometadata.domain.videDataPersisnteceTime.GetDataPersistenceTimeUseCaseImpl

internal class DataPersistenceTimeFactory(private val featureProvider: FeatureProvider) :
    (Scope, ParametersHolder) -> GetDataPersistenceTimeUseCase {
    /**
     * Scope and parameters are ignored, so every instance built gets the same FeatureProvider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDataPersistenceTimeUseCase {
        return GetDataPersistenceTimeUseCaseImpl(featureProvider = featureProvider)
    }
}
