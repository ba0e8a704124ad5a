/*
 * Lets Koin hand out the NetworkErrorMessageResolver held behind
 * networkErrorMessageResolverProvider, calling get() on every invocation and ignoring both the
 * scope and any parameters Koin passes.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver

internal class NetworkErrorMessageResolverDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, NetworkErrorMessageResolver> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NetworkErrorMessageResolver = provider.networkErrorMessageResolverProvider.get()
}
