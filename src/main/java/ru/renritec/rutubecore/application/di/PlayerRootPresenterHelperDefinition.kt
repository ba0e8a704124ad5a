/*
 * Gives Koin a way to obtain PlayerRootPresenterHelper, taking it from
 * DaggersDependenciesModuleProvider each time the definition runs.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper

internal class PlayerRootPresenterHelperDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<PlayerRootPresenterHelper?>(2), (Scope, ParametersHolder) -> PlayerRootPresenterHelper? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlayerRootPresenterHelper? {
        // Both Koin inputs are ignored, so the result, possibly null, depends on the provider
        // alone.
        return provider.playerRootPresenterHelperProvider.get()
    }
}
