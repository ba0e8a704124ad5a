/*
 * Handles submenu actions for the broadcast chat: it holds one submenu item pending while the user
 * logs in and turns submenu and complaint actions into effects. reduce runs both resolveState and
 * resolveEffect on each SubmenuAction, and either may return null; any other action gives null for
 * both. AwaitLoginForSubmenuAction stores the pending item, and CancelPendingAction or
 * InvokePendingAction clears it.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation

import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.SubmenuAction
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem

internal class ChatSubmenuReducer :
    Reducer<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {

    override fun reduce(
        state: BroadcastChatState,
        action: BroadcastChatAction
    ): Pair<BroadcastChatState?, BroadcastChatEffect?> {
        return when (action) {
            is SubmenuAction -> resolveState(state, action) to resolveEffect(action)
            else -> null to null
        }
    }

    /**
     * Only the three pending-item actions change state; any other SubmenuAction returns null here.
     */
    private fun resolveState(
        state: BroadcastChatState,
        action: SubmenuAction,
    ): BroadcastChatState? {
        return when (action) {
            SubmenuAction.CancelPendingAction -> {
                copyState(state, pendingSubmenuAction = null)
            }

            is SubmenuAction.AwaitLoginForSubmenuAction -> {
                // The positional arguments fill pendingSubmenuAction, then
                // isNeedOpenChatScreenAfterAuthFlow. The item is kept for after login, and the
                // chat screen is flagged to reopen once the auth flow ends.
                copyState(state, action.menuItem, true)
            }

            // The item is cleared exactly as on cancel, and isNeedOpenChatScreenAfterAuthFlow is
            // left unchanged.
            SubmenuAction.InvokePendingAction -> {
                copyState(state, pendingSubmenuAction = null)
            }

            else -> null
        }
    }

    private fun resolveEffect(
        action: SubmenuAction,
    ): BroadcastChatEffect? {
        // ComplaintSent turns isError into an alert notification, and ShowSubmenu passes its title
        // and items straight through.
        return when (action) {
            is SubmenuAction.ComplaintSent -> {
                BroadcastChatEffect.ShowNotification(
                    messageText = action.messageText,
                    isAlertNotification = action.isError
                )
            }

            is SubmenuAction.ShowSubmenu -> {
                BroadcastChatEffect.ShowSubmenu(
                    menuTitle = action.menuTitle,
                    menuItems = action.menuItems
                )
            }

            is SubmenuAction.AwaitLoginForSubmenuAction -> {
                BroadcastChatEffect.OpenAuthorization(
                    source = BroadcastChatEffect.AuthScreenSource.STREAM_CHAT_COMPLAIN
                )
            }

            else -> null
        }
    }

    /**
     * The defaults keep the current values, so a field is replaced only when the caller passes it.
     */
    private fun copyState(
        state: BroadcastChatState,
        pendingSubmenuAction: BroadcastChatSubmenuItem? = state.chatScreenState.pendingSubmenuAction,
        isNeedOpenChatScreenAfterAuthFlow: Boolean = state.isNeedOpenChatScreenAfterAuthFlow,
    ): BroadcastChatState {
        return state.copy(
            isNeedOpenChatScreenAfterAuthFlow = isNeedOpenChatScreenAfterAuthFlow,
            chatScreenState = state.chatScreenState.copy(
                pendingSubmenuAction = pendingSubmenuAction
            ),
        )
    }
}
