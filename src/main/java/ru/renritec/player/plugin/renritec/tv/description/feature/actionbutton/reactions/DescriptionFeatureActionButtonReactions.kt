/*
 * Exposes like/dislike reactions for the TV description screen by wrapping a
 * VideoReactionsController behind the DescriptionPluginFeatureReactions contract. initialize shows
 * the button and starts the controller for the given video, and clear stops the controller and
 * then hides the button. ActionButton and EndScreenReactions both render Reactions from the
 * controller's observed view state. Each click is first reported to the controller's analytics
 * tracker and then handed to onReactionClicked together with a lambda that moves focus back to the
 * pressed button. Only the regular action button also emits the player's shutter event in that
 * lambda.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.controller.VideoReactionsController
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.ui.Reactions
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.playeractionbutton.IconWithTextActionButtonStyle
import ru.renritec.uikit.tv.views.playeractionbutton.LabelTextPosition
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonStyle
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DescriptionFeatureActionButtonReactions(
    private val reactionsController: VideoReactionsController,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : DescriptionPluginFeatureReactions {

    override val featureId: String = FEATURE_LIKE_DISLIKE_BUTTONS

    /**
     * The button starts visible, is made visible again on each initialize and is hidden on clear;
     * outside code only gets the read-only isButtonVisible view.
     */
    private val isButtonVisibleFlow = MutableStateFlow(true)
    override val isButtonVisible = isButtonVisibleFlow.asStateFlow()

    /**
     * Visibility is set before the controller is started for params.videoId, and clear uses the
     * reverse order, clearing the controller before hiding the button.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        isButtonVisibleFlow.value = true
        reactionsController.init(params.videoId)
    }

    override suspend fun clear() {
        reactionsController.clear()
        isButtonVisibleFlow.value = false
    }

    @Composable
    override fun ActionButton(
        modifier: Modifier
    ) {
        // The state is collected with lifecycle awareness, and each new view state recomposes the
        // Reactions below with its selection flags and formatted count.
        val likeDislikeButtonState = reactionsController.observeViewState()
            .collectAsStateWithLifecycle()
        // Both requesters are remembered so that the same instances stay attached to the rendered
        // buttons across recompositions and remain the ones the click lambda focuses.
        val (likeButtonFocusRequester, dislikeButtonFocusRequester) = remember { FocusRequester.createRefs() }
        Reactions(
            modifier = modifier,
            likeFocusRequester = likeButtonFocusRequester,
            dislikeFocusRequester = dislikeButtonFocusRequester,
            likesCount = likeDislikeButtonState.value.formattedLikesCount,
            isLike = likeDislikeButtonState.value.isLikeSelected,
            isDislike = likeDislikeButtonState.value.isDislikeSelected,
            onReactionClick = remember(this, likeButtonFocusRequester, dislikeButtonFocusRequester) { { isLike: Boolean ->
                reactionsController.playerReactionsAnalyticsTracker.trackReactionClicked(isLike, isEndScreen = false)
                // Inside the lambda given to onReactionClicked, the shutter event is emitted
                // before focus is restored.
                reactionsController.onReactionClicked(isLike) {
                    playerEventsHolder.showShutterEvent.tryEmit(Unit)
                    // The isLike flag picks the focus target: true returns focus to the like
                    // button and false to the dislike button.
                    if (isLike) {
                        likeButtonFocusRequester.requestFocus()
                    } else {
                        dislikeButtonFocusRequester.requestFocus()
                    }
                }
            } }
        )
    }

    /**
     * Unlike ActionButton, this end-screen variant passes explicit larger styles, with 36 dp
     * icons, 60 dp buttons and labels below them. It passes no likes count, reports the click with
     * isEndScreen set to true and emits no shutter event.
     */
    @Composable
    override fun EndScreenReactions(modifier: Modifier) {
        val likeDislikeButtonState = reactionsController.observeViewState()
            .collectAsStateWithLifecycle()
        val (likeButtonFocusRequester, dislikeButtonFocusRequester) = remember { FocusRequester.createRefs() }
        Reactions(
            modifier = modifier,
            likeFocusRequester = likeButtonFocusRequester,
            dislikeFocusRequester = dislikeButtonFocusRequester,
            iconWithTextButtonStyle = IconWithTextActionButtonStyle(
                textStyle = TextStyle.Default.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.interFontFamily
                ),
                iconSize = 36.dp,
                colorDefault = Color.White,
                colorFocused = RenritecColor.mainBlack,
            ),
            simpleButtonStyle = SimpleActionButtonStyle(
                labelPosition = LabelTextPosition.BELOW,
                labelBottomPadding = 5.dp,
                buttonSize = 60.dp
            ),
            isLike = likeDislikeButtonState.value.isLikeSelected,
            isDislike = likeDislikeButtonState.value.isDislikeSelected,
            onReactionClick = remember(this, likeButtonFocusRequester, dislikeButtonFocusRequester) { { isLike: Boolean ->
                reactionsController.playerReactionsAnalyticsTracker.trackReactionClicked(isLike, true)
                // This is the same focus-restoring lambda as in ActionButton, but without the
                // shutter event.
                reactionsController.onReactionClicked(isLike) {
                    if (isLike) {
                        likeButtonFocusRequester.requestFocus()
                    } else {
                        dislikeButtonFocusRequester.requestFocus()
                    }
                }
            } }
        )
    }

    companion object {
        /**
         * Returned as featureId, so this string identifies the feature to code that works with
         * DescriptionPluginFeatureReactions.
         */
        const val FEATURE_LIKE_DISLIKE_BUTTONS = "ActionButtonReactions"
    }
}
