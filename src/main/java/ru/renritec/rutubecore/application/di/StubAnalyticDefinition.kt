/*
 * Gives Koin a definition for StubAnalytic backed by stubAnalyticProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.rutubecore.analytics.stub.StubAnalytic

internal class StubAnalyticDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<StubAnalytic?>(2), (Scope, ParametersHolder) -> StubAnalytic? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StubAnalytic? {
        // The result ignores both Koin arguments and may be null.
        return provider.stubAnalyticProvider.get()
    }
}
