/*
 * Wraps a LikesController as a description action button that shows the like count and the user's
 * positive or negative reaction, and hands clicks to the controller. One boolean flow drives both
 * visibility and the enabled state. initialize() sets it true and starts the controller for the
 * video id. clear(), reset() and release() all clear the controller and set the flow false. Play
 * info updates have no effect.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.likes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.player.plugin.description.feature.actionbutton.likes.controller.LikesController
import ru.renritec.player.plugin.description.feature.actionbutton.likes.view.Likes
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import androidx.compose.runtime.collectAsState as collectAsComposeState

class DescriptionFeatureActionButtonLikes(
    private val likesController: LikesController,
) : ActionButtonFeature {

    /**
     * Starts true, so the button is active before any action arrives. clear() sets it false and
     * initialize() sets it true again.
     */
    private val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val featureId: String = "ActionButtonLikes"
    val activeFlow: StateFlow<Boolean> = stateFlow.asStateFlow()
    /**
     * visibleState and enabledFlow are the same flow, so hiding the button also disables it.
     */
    override val visibleState: StateFlow<Boolean> get() = activeFlow
    val enabledFlow: StateFlow<Boolean> = activeFlow

    val tag: String
        get() = featureId

    val isSelectable: Boolean
        get() = false

    val isExpandable: Boolean
        get() = false

    /**
     * Play info changes are ignored; likes load only in initialize().
     */
    suspend fun onPlayInfoChanged(
        id: String,
        secondaryId: String?,
        force: Boolean,
        playInfo: PlayInfo,
    ) = Unit

    /**
     * The controller is cleared first and the button is hidden after that.
     */
    override suspend fun clear() {
        likesController.clear()
        stateFlow.update { false }
    }

    suspend fun reset() {
        clear()
    }

    /**
     * Neither release nor reset does any teardown beyond clear().
     */
    override suspend fun release() = clear()

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // Recomposes on every controller state change. A click only reports to the controller, and
        // any new count or status comes back through this state.
        val likesState by likesController.state.collectAsComposeState()

        // Both selection flags come from one reaction status, so at most one of like and dislike
        // is shown as selected.
        Likes(
            modifier = modifier,
            reactionCount = likesState.likesCount,
            isLikeSelected = likesState.reactionStatus == UserReactionToVideo.POSITIVE,
            isDislikeSelected = likesState.reactionStatus == UserReactionToVideo.NEGATIVE,
            onReactionClick = likesController::onReactionClicked,
        )
    }

    /**
     * Marks the button active before starting the load for the video's id.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        stateFlow.update { true }
        // Only the video id is taken from the parameters.
        likesController.init(params.videoId)
    }
}
