/*
 * Registers the persistence-time use case in a Koin module. Invoking this (Module) -> Unit binds a
 * DataPersistenceTimeFactory, which holds the given FeatureProvider, to the
 * GetDataPersistenceTimeUseCase type.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.mutliplatform.shared.video.offline.videometadata.domain.videDataPersisnteceTime.GetDataPersistenceTimeUseCase

internal class DataPersistenceTimeModuleDefinition(private val featureProvider: FeatureProvider) :
    (Module) -> Unit {
    override fun invoke(module: Module) {
        // The factory is typed as the plain function so it fits Module.factory's definition
        // parameter; as a factory, each lookup gets a fresh use case.
        val definition: (Scope, ParametersHolder) -> GetDataPersistenceTimeUseCase =
            DataPersistenceTimeFactory(featureProvider = featureProvider)

        // Registers the use case as a factory definition in the root scope
        module.factory<GetDataPersistenceTimeUseCase>(definition = definition)
    }
}
