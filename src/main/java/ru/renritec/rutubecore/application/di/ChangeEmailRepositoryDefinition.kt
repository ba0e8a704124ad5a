/*
 * Binds ChangeEmailRepository in Koin to an object drawn from DaggersDependenciesModuleProvider,
 * declared non-null.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.profile.changeemail.repository.ChangeEmailRepository

internal class ChangeEmailRepositoryDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<ChangeEmailRepository>(2), (Scope, ParametersHolder) -> ChangeEmailRepository {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChangeEmailRepository {
        // Reads profileSettingsRepositoryProvider, the same property
        // ProfileSettingsRepositoryDefinition uses, so that provider's result must also serve as a
        // ChangeEmailRepository.
        return provider.profileSettingsRepositoryProvider.get()
    }
}
