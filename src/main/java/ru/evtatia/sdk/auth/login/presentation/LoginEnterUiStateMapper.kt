/*
 * Maps the domain login state to Content, carrying value as login and setting isProgress only for
 * Progress.
 */
package ru.evtatia.sdk.auth.login.presentation

import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState.Content

internal fun LoginEnter.State.mapToUiState(): Content = when (this) {
    is LoginEnter.State.Content -> Content(isProgress = false, login = value)
    is LoginEnter.State.Progress -> Content(isProgress = true, login = value)
}
