package ru.renritec.player.plugin.description.feature.actionbutton.likes

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.description.feature.actionbutton.likes.controller.LikesController
import ru.renritec.player.plugin.description.feature.actionbutton.likes.view.Likes
import ru.renritec.player.plugin.description.feature.actionbutton.likes.view.PanelButtonsLikes
import ru.renritec.player.plugin.renritec.description.core.DescriptionEvent
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimpleVerticalFullscreenActionButtonWithText
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.animation.selectedAnimation
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.utils.collectAsComposeState

class DescriptionFeatureActionButtonLikes(
    private val likesController: LikesController,
) : ActionButtonFeature, DescriptionFeatureComponent, DescriptionFeatureWidget {

    /**
     * Starts true, so the button is active before any action arrives. clear() sets it false and
     * onActionSelected() sets it true again.
     */
    private val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val buttonTag: String = "ActionButtonLikes"
    override val activeFlow: StateFlow<Boolean> = stateFlow.asStateFlow()
    /**
     * Same flow as activeFlow, so the button is enabled exactly when it is active.
     */
    override val enabledFlow: StateFlow<Boolean> = activeFlow

    override val tag: String
        get() = buttonTag

    override val isSelectable: Boolean
        get() = false

    override val isExpandable: Boolean
        get() = false

    /**
     * Play info changes are ignored; likes load only in onActionSelected().
     */
    override suspend fun onPlayInfoChanged(
        id: String,
        secondaryId: String?,
        force: Boolean,
        playInfo: PlayInfoProvider.PlayInfo,
    ) = Unit

    /**
     * Controller state is cleared before the button is deactivated.
     */
    override suspend fun clear() {
        likesController.clear()
        stateFlow.update { false }
    }

    /**
     * Identical to clear().
     */
    override suspend fun reset() {
        clear()
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // All three buttons read the same controller state, so a like from any one shows in the
        // others.
        val likesState by likesController.state.collectAsComposeState()

        Likes(
            modifier = modifier,
            reactionCounter = likesState.reactionCounter,
            isSelected = likesState.isSelected,
            isLikesHidden = likesState.isLikesHidden,
            onReactionClicked = likesController::onReactionClicked,
        )
    }

    @Composable
    override fun FeatureFullscreenVerticalActionButton(modifier: Modifier) {
        val likesState by likesController.state.collectAsComposeState()

        SimpleVerticalFullscreenActionButtonWithText(
            modifier = modifier.padding(bottom = 4.dp),
            iconModifier = Modifier.selectedAnimation(likesState.isSelected),
            title = likesState.reactionCounter,
            iconRes = R.drawable.ic_like_outline_24,
            buttonActiveColor = if (likesState.isSelected) {
                RenritecColors.accentColor()
            } else {
                RenritecColors.defaultIconColor()
            },
            onClick = { likesController.onReactionClicked(true) },
        )
    }

    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        val likesState by likesController.state.collectAsComposeState()

        PanelButtonsLikes(
            modifier = modifier,
            isSelected = likesState.isSelected,
            isLikesHidden = likesState.isLikesHidden,
            onReactionClicked = likesController::onReactionClicked
        )
    }

    /**
     * Marks the button active before starting the load for the event's id.
     */
    override suspend fun onActionSelected(event: DescriptionEvent) {
        stateFlow.update { true }
        likesController.load(event.id)
    }
}
