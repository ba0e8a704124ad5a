/*
 * Makes the DebugPanelAnalyticsLogger from DaggersDependenciesModuleProvider available through
 * Koin, adapting the provider's get() to Koin's two-argument definition signature.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.common.debugpanel.core.features.analytics.DebugPanelAnalyticsLogger

internal class DebugPanelAnalyticsLoggerDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<DebugPanelAnalyticsLogger?>(2), (Scope, ParametersHolder) -> DebugPanelAnalyticsLogger? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DebugPanelAnalyticsLogger? {
        // Scope and parameters are unused, so the result depends only on the provider.
        return provider.debugPanelAnalyticsLoggerProvider.get()
    }
}
