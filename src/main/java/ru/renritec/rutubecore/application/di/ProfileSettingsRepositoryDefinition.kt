/*
 * Provides ProfileSettingsRepository to Koin from profileSettingsRepositoryProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository

internal class ProfileSettingsRepositoryDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<ProfileSettingsRepository?>(2), (Scope, ParametersHolder) -> ProfileSettingsRepository? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProfileSettingsRepository? {
        // ChangeEmailRepositoryDefinition reads this same property, so both Koin types are fed by
        // one provider and changing it affects both.
        return provider.profileSettingsRepositoryProvider.get()
    }
}
