package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

/** The VK ID screen's UI state. */
sealed interface VkIdUiState {
    data object Progress : VkIdUiState
}
