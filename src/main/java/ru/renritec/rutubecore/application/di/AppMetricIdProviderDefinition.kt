/*
 * Hands Koin the AppMetricIdProvider taken from DaggersDependenciesModuleProvider, shaped as a
 * two-argument Koin definition.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider

internal class AppMetricIdProviderDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<AppMetricIdProvider?>(2), (Scope, ParametersHolder) -> AppMetricIdProvider? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppMetricIdProvider? {
        // Scope and parameters go unused, so the result, null included, comes only from this get()
        // call.
        return provider.appMetricIdProviderProvider.get()
    }
}
