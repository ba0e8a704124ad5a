/*
 * Serves the multiplatform ResourcesProvider to Koin from
 * multiplatformResourcesProviderProviderProvider, not from resourceProviderProvider, which holds
 * the ru.renritec.core type; scope and parameters are ignored.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.core.resources.ResourcesProvider

internal class ResourcesProviderDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, ResourcesProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ResourcesProvider = provider.multiplatformResourcesProviderProviderProvider.get()
}
