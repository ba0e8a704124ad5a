/*
 * Resolves CoreFeatureProvider for Koin by forwarding to coreFeatureProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider

internal class CoreFeatureProviderDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<CoreFeatureProvider?>(2), (Scope, ParametersHolder) -> CoreFeatureProvider? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CoreFeatureProvider? {
        // Neither the Koin scope nor the parameters affect the outcome, and a null from get() is
        // returned as is.
        return provider.coreFeatureProvider.get()
    }
}
