/*
 * Turns authorization-flow actions into a new comments screen state and, separately, into a
 * one-off effect, then returns both as one pair. The state changes are the reopen-after-auth flag,
 * the input avatar, clearing the input and storing a pending action. The effects are opening the
 * player, running the pending action, opening auth and refreshing the list. OpenPlayerScreen and
 * OpenAuth change both state and effect, the other handled actions change only one, and unrelated
 * actions give null for both.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.video.comments.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

/**
 * Редьюсер обработки авторизации.
 */
internal class AuthorizationReducer : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {

    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        // Both parts are derived from the same incoming state and action, so an action can yield a
        // state, an effect, both or neither.
        return reduceState(state, action) to reduceEffect(action)
    }

    private fun reduceState(
        state: CommentsScreenState,
        action: CommentsAction,
    ): CommentsScreenState? = when {
        // Resets the reopen flag, and reduceEffect emits the OpenPlayerScreen effect for this same
        // action.
        action is AuthorizationFlowAction.OpenPlayerScreen -> {
            state.copy(
                isNeedOpenCommentsScreenAfterAuthFlow = false,
            )
        }
        action is AuthorizationFlowAction.UpdateUserAvatar -> {
            state.copy(
                inputState = state.inputState.copy(
                    avatarUrl = action.avatarUrl,
                ),
            )
        }
        // Text, length counter and send button are reset together so the input never shows an
        // empty text with an enabled button or a stale length.
        action is AuthorizationFlowAction.ClearInput -> {
            state.copy(
                inputState = state.inputState.copy(
                    text = "",
                    messageLength = 0,
                    isSendButtonEnabled = false,
                ),
            )
        }
        // Only stores the action; RunPendingAction emits an effect and does not clear this field
        // here.
        action is AuthorizationFlowAction.SetPendingAction -> {
            state.copy(
                pendingAction = action.action,
            )
        }
        // Raising the flag here goes together with the OpenAuth effect below, which carries the
        // auth source.
        action is AuthorizationFlowAction.OpenAuth -> {
            state.copy(
                isNeedOpenCommentsScreenAfterAuthFlow = true,
            )
        }
        action is AuthorizationFlowAction.DisableOpenAfterAuth -> {
            state.copy(
                isNeedOpenCommentsScreenAfterAuthFlow = false,
            )
        }
        else -> null
    }

    private fun reduceEffect(
        action: CommentsAction,
    ): CommentsEffect? = when {
        action is AuthorizationFlowAction.OpenPlayerScreen -> {
            CommentsEffect.OpenPlayerScreen
        }
        action is AuthorizationFlowAction.RunPendingAction -> {
            CommentsEffect.RunPendingAction
        }
        action is AuthorizationFlowAction.OpenAuth -> {
            CommentsEffect.OpenAuth(action.authSource)
        }
        action is AuthorizationFlowAction.RefreshCommentsList -> {
            // The flag tells whoever handles the refresh whether to also run the stored pending
            // action.
            CommentsEffect.RefreshCommentsList(action.isNeedRunPendingAction)
        }
        else -> null
    }
}
