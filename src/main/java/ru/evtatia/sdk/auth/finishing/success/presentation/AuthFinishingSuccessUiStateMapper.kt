/*
 * Converts the success flow's domain state into the screen's UI state, and turns failure values
 * into display text through the resource mapper.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * The when has no else branch, so a new domain state fails to compile until it is mapped here;
 * Content passes applicationInfo through unchanged, and only the two error cases call
 * resourceMapper.
 */
fun AuthFinishingSuccess.State.mapToUiState(
    resourceMapper: ResourceMapper
): AuthFinishingSuccessUiState =
    when(this) {
        is AuthFinishingSuccess.State.Content -> AuthFinishingSuccessUiState.Content(applicationInfo= applicationInfo)
        is AuthFinishingSuccess.State.Progress -> AuthFinishingSuccessUiState.Progress
        is AuthFinishingSuccess.State.ErrorAccount -> AuthFinishingSuccessUiState.Error.ErrorAccount(accessToken = accessToken, failure = resourceMapper.map(failure))
        is AuthFinishingSuccess.State.ErrorAcquire -> AuthFinishingSuccessUiState.Error.ErrorAcquire(failure = resourceMapper.map(failure))
    }
