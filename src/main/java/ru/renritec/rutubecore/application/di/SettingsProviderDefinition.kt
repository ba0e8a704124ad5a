/*
 * Hands Koin the SettingsProvider by calling settingsProviderProvider.get() on each invocation,
 * without using the Koin scope or any passed parameters.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

internal class SettingsProviderDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, SettingsProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SettingsProvider = provider.settingsProviderProvider.get()
}
