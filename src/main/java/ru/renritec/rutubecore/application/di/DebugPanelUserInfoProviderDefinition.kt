/*
 * Adapts debugPanelUserInfoProviderProvider from DaggersDependenciesModuleProvider into a Koin
 * definition producing a nullable DebugPanelUserInfoProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.common.debugpanel.core.features.info.DebugPanelUserInfoProvider

/**
 * The injected provider is the only state held; each invoke consults it again with nothing cached
 * here, leaving lifetime to Koin's registration and the provider.
 */
internal class DebugPanelUserInfoProviderDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<DebugPanelUserInfoProvider?>(2), (Scope, ParametersHolder) -> DebugPanelUserInfoProvider? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DebugPanelUserInfoProvider? {
        return provider.debugPanelUserInfoProviderProvider.get()
    }
}
