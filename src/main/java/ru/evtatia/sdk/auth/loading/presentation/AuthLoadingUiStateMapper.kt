/*
 * Converts the auth loading domain state into its UI state. An error's failure is turned into
 * display text through the resource mapper, and the state records whether that failure is a social
 * account failure.
 */
package ru.evtatia.sdk.auth.loading.presentation

import ru.evtatia.sdk.auth.api.model.SocialAccountAuthFailure
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Suppress("TYPE_ALIAS")
internal fun AuthLoading.State.mapToUiState(resourceMapper: ResourceMapper): AuthLoadingUiState {
    return when (this) {
        is AuthLoading.State.Progress -> AuthLoadingUiState.Progress

        is AuthLoading.State.Error -> AuthLoadingUiState.Error(
            failure = resourceMapper.map(this.failure),
            isSocialAccountFailure = this.failure is SocialAccountAuthFailure
        )
    }
}
