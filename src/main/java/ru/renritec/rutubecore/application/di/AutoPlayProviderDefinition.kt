/*
 * Lets Koin resolve AutoPlayProvider by passing each request on to autoPlayProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.AutoPlayProvider

internal class AutoPlayProviderDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<AutoPlayProvider?>(2), (Scope, ParametersHolder) -> AutoPlayProvider? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AutoPlayProvider? {
        // Any Koin parameters are ignored, so callers cannot change what get() yields here, and a
        // null reaches Koin unchanged.
        return provider.autoPlayProvider.get()
    }
}
