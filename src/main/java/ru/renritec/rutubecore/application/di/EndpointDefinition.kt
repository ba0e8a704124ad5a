/*
 * Supplies Koin with the Endpoint held by DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.rutubeapi.network.endpoint.Endpoint

internal class EndpointDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<Endpoint?>(2), (Scope, ParametersHolder) -> Endpoint? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Endpoint? {
        // Koin's scope and parameters are ignored, and the nullable Endpoint comes straight from
        // endpointProvider.get().
        return provider.endpointProvider.get()
    }
}
