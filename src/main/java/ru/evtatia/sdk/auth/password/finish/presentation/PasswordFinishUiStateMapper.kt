/*
 * Maps each domain PasswordFinish.State subtype one to one onto the matching UI state object.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import ru.evtatia.sdk.auth.password.finish.PasswordFinish

fun PasswordFinish.State.mapToUiState(): PasswordFinishUiState = when (this) {
    is PasswordFinish.State.Content -> PasswordFinishUiState.Content
    is PasswordFinish.State.Login -> PasswordFinishUiState.Login
}
