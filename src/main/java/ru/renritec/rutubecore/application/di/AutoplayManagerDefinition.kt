/*
 * Serves AutoplayManager to Koin from DaggersDependenciesModuleProvider, declared non-null unlike
 * most definitions in this package.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager

internal class AutoplayManagerDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<AutoplayManager>(2), (Scope, ParametersHolder) -> AutoplayManager {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AutoplayManager {
        // The value comes from nextVideoManagerProvider, so changing what that property supplies
        // changes what Koin hands out as AutoplayManager.
        return provider.nextVideoManagerProvider.get()
    }
}
