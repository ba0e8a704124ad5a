/*
 * Supplies a bare String to Koin: the host field of the AppConfig obtained from appConfigProvider,
 * read anew on each invocation.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HostDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, String> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): String = provider.appConfigProvider.get().host
}
