/*
 * Handles analytics actions in the comments reducer chain by returning the state unchanged with no
 * effect, and returns a null state and a null effect for every other action.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.video.comments.AnalyticAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

/**
 * Редьюсер аналитики комментариев.
 */
internal class AnalyticsReducer : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {

    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        return when (action) {
            is AnalyticAction -> {
                // Analytics actions get the same state instance back, not null, and never produce
                // an effect.
                state to null
            }
            else -> {
                null to null
            }
        }
    }
}
