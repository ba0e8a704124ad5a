package ru.evtatia.sdk.auth.nickname.presentation

/**
 * NicknameUiState
 * */
sealed interface NicknameUiState {

    /**
     * Content.
     *
     * @property isProgress is progress visible state.
     */
    data class Content(
        val isProgress: Boolean,
        val nickname: String = ""
    ) : NicknameUiState
}
