package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.domain.models.AuthSource

/**
 * Actions of the authorization flow in comments.
 */
object AuthorizationFlowAction {

    /**
     * Need clean comment input.
     */
    internal data object ClearInput : CommentsAction

    /**
     * The action runs authorization flow.
     */
    internal data class OpenAuth(
        val authSource: AuthSource,
    ) : CommentsAction

    /**
     * Not internal, so this action can be sent from outside the module.
     */
    data object OpenPlayerScreen : CommentsAction

    /**
     * Reloads the comments list, optionally running the pending action afterwards.
     */
    data class RefreshCommentsList(
        val isNeedRunPendingAction: Boolean,
    ) : CommentsAction

    /**
     * The action runs the pending action stored by SetPendingAction, as RefreshCommentsList does
     * when isNeedRunPendingAction is true.
     */
    internal data object RunPendingAction : CommentsAction

    /**
     * Clears the request to open the comments after the authorization flow, without navigating.
     */
    internal data object DisableOpenAfterAuth : CommentsAction

    /**
     * Stores the action to run later; null clears it.
     */
    internal data class SetPendingAction(
        val action: CommentsAction?,
    ) : CommentsAction

    /**
     * Carries the user's avatar URL, which may be null.
     */
    internal data class UpdateUserAvatar(
        val avatarUrl: String?,
    ) : CommentsAction
}
