/*
 * Resolves RenritecHostProvider for Koin through renritecHostProviderProvider.get() on each
 * invocation. The scope and parameters Koin supplies play no part in the result.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

internal class RenritecHostProviderDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, RenritecHostProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RenritecHostProvider = provider.renritecHostProviderProvider.get()
}
