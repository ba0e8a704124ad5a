/*
 * Supplies Koin with a nullable String taken from userAgentProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UserAgentDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<String?>(2), (Scope, ParametersHolder) -> String? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): String? {
        // The string is fetched on each invocation, and scope and parameters do not affect it.
        return provider.userAgentProvider.get()
    }
}
