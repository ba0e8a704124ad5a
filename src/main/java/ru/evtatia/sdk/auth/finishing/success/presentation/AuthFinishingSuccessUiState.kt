/*
 * Lists what the success screen can show: loaded application info, a loading state, or one of two
 * errors.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.api.model.ApplicationInfo

sealed interface AuthFinishingSuccessUiState {

    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState

    /**
     * Both error cases carry failure text, so the screen can show it without checking which case
     * it has.
     */
    sealed interface Error : AuthFinishingSuccessUiState {

        val failure: String

        data class ErrorAccount(
            val accessToken: String,
            override val failure: String
        ) : Error

        data class ErrorAcquire(
            override val failure: String
        ) : Error
    }

    data object Progress : AuthFinishingSuccessUiState
}
