/*
 * Lets Koin resolve BuildTypeProvider by forwarding each invoke call to
 * buildTypeProviderProvider.get(); the scope and parameters Koin supplies are not used.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.common.applicationconfig.BuildTypeProvider

internal class BuildTypeProviderDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, BuildTypeProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BuildTypeProvider = provider.buildTypeProviderProvider.get()
}
