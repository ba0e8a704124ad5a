/*
 * Provides the subtitles action button for the description screen. Its visibility follows the
 * subtitle-availability flow from the player events holder, and its icon shows whether subtitles
 * are currently enabled. A click goes straight to the subtitles router. Initialization and
 * clearing do nothing, because all state is read from the holder's flows.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.subtitles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.navigation.routers.SubtitlesRouter
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

class DescriptionFeatureActionButtonSubtitles(
    private val subtitlesRouter: SubtitlesRouter,
    private val playerEventsHolder: RenritecPlayerEventsHolder
) : DescriptionPluginFeatureActionButton {
    override val featureId: String = "ActionButtonSubtitles"

    /**
     * Read once at construction, so visibility tracks the flow the holder returned at that moment.
     */
    override val isButtonVisible: StateFlow<Boolean> = playerEventsHolder.isSubtitleAvailable()

    override suspend fun initialize(params: RenritecDescriptionParameters) {}
    override suspend fun clear() {}

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // Collected with lifecycle awareness, so the button recomposes each time the enabled flag
        // changes and stops collecting while the lifecycle is inactive.
        val areSubtitlesEnabled by playerEventsHolder.isSubtitlesEnabled().collectAsStateWithLifecycle()

        // The filled icon marks enabled subtitles and the outline icon marks disabled ones, while
        // the title stays the same in both cases.
        SimpleActionButton(
            modifier = modifier,
            title = stringResource(R.string.subtitles_button_title),
            buttonType = ButtonType.IconWithText(
                iconResId = if (areSubtitlesEnabled) R.drawable.subtitles_fill else R.drawable.subtitles,
            ),
            onClick = subtitlesRouter::toSubtitlesScreenRouter
        )
    }
}
