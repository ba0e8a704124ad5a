/*
 * Maps VkId.State to VkIdUiState.Progress, the only result the when returns.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

internal fun VkId.State.mapToUiState(): VkIdUiState.Progress {
    return when (this) {
        VkId.State.Progress -> VkIdUiState.Progress
    }
}
