/*
 * Exposes RemoteConfig through Koin by passing each request on to remoteConfigProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig

internal class RemoteConfigDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<RemoteConfig?>(2), (Scope, ParametersHolder) -> RemoteConfig? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RemoteConfig? {
        // Scope and parameters are not used, and a null from the provider reaches Koin unchanged.
        return provider.remoteConfigProvider.get()
    }
}
