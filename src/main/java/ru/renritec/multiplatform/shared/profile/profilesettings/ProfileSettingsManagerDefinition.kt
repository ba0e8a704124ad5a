/*
 * Builds the profile settings manager for Koin by resolving all five of its constructor
 * dependencies from the given scope. The parameters passed at lookup are ignored, so a caller
 * cannot supply or override any dependency when requesting the instance.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManagerImpl

/**
 * Создание инстанса [ProfileSettingsManagerImpl].
 */
internal class ProfileSettingsManagerDefinition : (Scope, ParametersHolder) -> ProfileSettingsManagerImpl {

    override fun invoke(scope: Scope, instanceParams: ParametersHolder): ProfileSettingsManagerImpl {
        // Each get resolves by the inferred parameter type, so a missing Koin definition for any
        // of them fails creation.
        return ProfileSettingsManagerImpl(
            coroutineScope = scope.get(),
            profileDataSource = scope.get(),
            authorizationManager = scope.get(),
            repository = scope.get(),
            profileConfig = scope.get(),
        )
    }
}
