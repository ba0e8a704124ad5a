/*
 * Shows a channel action button on the TV player description that displays the author's avatar and
 * opens the author screen when clicked. Calling initialize copies author details from the play
 * info into featureState and then makes the button visible, and calling clear resets featureState
 * to its defaults and hides the button again. The composable ActionButton observes featureState,
 * while the click handler reads its current value at the moment of the click.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.navigation.args.AuthorScreenArgs
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonStyle
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DescriptionFeatureActionButtonChannel(
    private val authorRouter: AuthorRouter,
) : DescriptionPluginFeatureActionButton {

    override val featureId: String = "ActionButtonChannel"

    /**
     * Holds the author data shared by the composable and the click handler; it keeps the default
     * empty FeatureState until initialize runs.
     */
    private val featureState = MutableStateFlow(FeatureState())

    private val isButtonVisibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isButtonVisible: StateFlow<Boolean> = isButtonVisibleFlow.asStateFlow()

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        featureState.update {
            // The author name comes from feedName first and falls back to authorInfo.name. A
            // missing avatar or feed URL becomes an empty string, while authorId can stay null.
            FeatureState(
                authorName = params.playInfo.feedName ?: params.playInfo.authorInfo?.name,
                authorId = params.playInfo.authorInfo?.id,
                authorAvatarUrl = params.playInfo.authorInfo?.avatarUrl ?: "",
                feedUrl = params.playInfo.feedUrl ?: "",
            )
        }

        // Visibility turns true only after featureState has been filled, and clear turns it back
        // to false.
        isButtonVisibleFlow.update { _ ->
            true
        }
    }

    override suspend fun clear() {
        featureState.update {
            FeatureState()
        }

        isButtonVisibleFlow.update { _ ->
            false
        }
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // Lifecycle-aware collection makes the button recompose with a new avatar URL whenever
        // featureState changes.
        val state: State<FeatureState> = featureState.collectAsStateWithLifecycle()

        SimpleActionButton(
            modifier = modifier,
            title = stringResource(R.string.feature_action_button_channel_title),
            buttonType = ButtonType.Image(
                url = state.value.authorAvatarUrl,
            ),
            style = SimpleActionButtonStyle(
                borderWidthDefault = 0.5f.dp,
                borderColorDefault = Color.White,
            ),
            onClick = ::onAuthorAvatarClick,
        )
    }

    /**
     * The arguments are built from featureState.value at click time, so after clear they carry a
     * null id and name and an empty feed URL.
     */
    fun onAuthorAvatarClick() {
        val args = AuthorScreenArgs(
            authorId = featureState.value.authorId,
            authorName = featureState.value.authorName,
            feedUrl = featureState.value.feedUrl,
        )

        authorRouter.toAuthorScreenRouter(args)
    }

    /**
     * The default values describe the cleared state, in which there is no author and both URLs are
     * empty strings.
     */
    data class FeatureState(
        val authorName: String? = null,
        val authorId: Int? = null,
        val authorAvatarUrl: String = "",
        val feedUrl: String = "",
    )
}
