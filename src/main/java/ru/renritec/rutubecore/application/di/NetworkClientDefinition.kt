/*
 * Serves NetworkClient to Koin by delegating each invoke call to networkClientProvider.get(),
 * leaving the Koin scope and parameters unused.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class NetworkClientDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, NetworkClient> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NetworkClient = provider.networkClientProvider.get()
}
