/*
 * Converts a Nickname domain state into the single NicknameUiState.Content form, so the screen
 * only needs to read a progress flag and the nickname text.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import ru.evtatia.sdk.auth.nickname.Nickname

fun Nickname.State.mapToUiState(): NicknameUiState.Content {
    // Both domain states carry newNickname; only isProgress differs, so the typed nickname stays
    // on screen while a request runs.
    return when (this) {
        is Nickname.State.Content -> {
            NicknameUiState.Content(
                isProgress = false,
                nickname = newNickname
            )
        }
        is Nickname.State.Progress -> {
            NicknameUiState.Content(
                isProgress = true,
                nickname = newNickname
            )
        }
    }
}
