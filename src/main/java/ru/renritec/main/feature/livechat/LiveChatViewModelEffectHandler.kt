/*
 * Reacts to each effect from the broadcast chat store by calling into LiveChatViewModel. It shows
 * or hides the chat on the host chosen for the current mode, opens authorization or the player,
 * fires the view model's one-shot events, and shows submenus and notifications. Some branches
 * suspend for 200 ms, so invoke must run inside a coroutine.
 */
package ru.renritec.main.feature.livechat

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability

internal class LiveChatViewModelEffectHandler(private val viewModel: LiveChatViewModel) {
    suspend operator fun invoke(effect: BroadcastChatEffect) {
        // Effects without a branch of their own fall to else and are ignored.
        when (effect) {
            is BroadcastChatEffect.OpenAuthorization -> {
                viewModel.rootPresenter.openAuthFromChat(effect.source.sourceName)
            }
            BroadcastChatEffect.OpenChatScreen -> {
                // Host and mode both come from chatModeState; for example, PORTRAIT shows the chat
                // on the extra info host with PORTRAIT passed in.
                val host = viewModel.resolveHost(viewModel.chatModeState.value)
                val screenPom = viewModel.chatModeState.value
                host.showLiveChat(screenPom)
            }
            BroadcastChatEffect.CloseChatScreen -> {
                val host = viewModel.resolveHost(viewModel.chatModeState.value)
                host.hideLiveChat(viewModel.chatModeState.value)
            }
            is BroadcastChatEffect.ShowSubmenu -> {
                viewModel.showBroadcastChatSubmenu(
                    menuTitle = effect.menuTitle, items = effect.menuItems
                )
            }
            BroadcastChatEffect.OpenPlayerScreen -> {
                delay(200)
                viewModel.rootPresenter.maximizePlayerScreenFromChat()
            }
            is BroadcastChatEffect.MessageSend -> {
                viewModel.scrollToStartEvent.call()
            }
            is BroadcastChatEffect.Initialized -> {
                // A new list state starts the chat at its first item.
                viewModel.scrollState = LazyListState()

                // The chat opens automatically only when it is available and onInitChat asked for
                // it; after 200 ms this dispatches the same OpenChat action as onOpenChat.
                if (effect.availability == BroadcastChatAvailability.AVAILABLE && viewModel.isNeedOpenChatAfterInit) {
                    delay(200)
                    viewModel.broadcastChatStore.dispatch(BroadcastChatAction.OpenChat)
                }
            }
            BroadcastChatEffect.OpenExternalInput -> viewModel.openInputEvent.call()
            is BroadcastChatEffect.ShowNotification -> {
                if (effect.isAlertNotification) {
                    viewModel.popupNotificationManager.showAlertNotification(effect.messageText)
                } else {
                    viewModel.popupNotificationManager.showNotification(effect.messageText)
                }
            }
            else -> Unit
        }
    }
}
