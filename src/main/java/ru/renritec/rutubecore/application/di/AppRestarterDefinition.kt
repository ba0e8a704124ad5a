/*
 * Gives Koin the AppRestarter by calling appRestarterProvider.get() each time Koin invokes this
 * definition, ignoring the scope and parameters Koin passes in.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubecore.utils.AppRestarter

internal class AppRestarterDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, AppRestarter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppRestarter = provider.appRestarterProvider.get()
}
