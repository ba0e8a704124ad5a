/*
 * Connects the AccountStore to the VK ID screen. Effects go straight to showEffect, and every
 * exception becomes a default-error notice sent through a remembered channel. States are mapped to
 * VkIdUiState, with Progress shown until the first state arrives.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import observers.collectAsEffect
import observers.collectAsMappedState
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
internal fun VkIdController(
    viewModel: AccountStore,
    showEffect: (VkId.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the same channel survives recomposition. The screen reads from it while
    // exception handling sends into it.
    val channel = remember { Channel<NoticeEvent>() }
    viewModel.effects.collectAsEffect {
        showEffect(it)
    }

    viewModel.exceptions.collectAsEffect {
        val noticeEvent = NoticeFactory.create(
            context,
            R.string.auth_default_error,
            "getString(...)"
        )
        channel.send(noticeEvent)
    }

    val vkIdUiState = viewModel.states.collectAsMappedState(
        VkIdUiState.Progress,
        { it: VkId.State -> it.mapToUiState() }
    ).value
    VkIdScreen(
        state = vkIdUiState,
        notices = channel,
        onBack = onBack
    )
}
