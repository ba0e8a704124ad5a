/*
 * Applies a related-video selection by copying the chosen video ID, as a string, into the view
 * state.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import kotlinx.coroutines.flow.update
import relatedvideos.RelatedAction

internal suspend fun ShortsFeedOverlayViewViewModel.onRelatedAction(action: RelatedAction) {
    // A null state stays null, so a selection made before the state exists is lost.
    when (action) {
        is RelatedAction.VideoSelected -> viewState.update { state ->
            state?.copy(
                videoId = action.videoId.toString(),
            )
        }
    }
}
