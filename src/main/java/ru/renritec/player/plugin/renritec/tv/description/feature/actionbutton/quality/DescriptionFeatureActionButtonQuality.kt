/*
 * Supplies the quality action button, which shows the current video quality and opens the quality
 * screen on click. Visibility is the only state the class owns: initialize turns it on and clear
 * turns it off. The label is taken from the player events holder's currentVideoQuality flow and is
 * turned into text by getQualityBadge. When there is no quality, or the quality is auto, the
 * button shows the localized auto string. Otherwise it shows the badge of the matching quality
 * definition, or the definition's height as text.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.quality

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.navigation.routers.QualityRouter
import ru.renritec.multiplatform.shared.video.utils.getQualityDefinition
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DescriptionFeatureActionButtonQuality(
    private val qualityRouter: QualityRouter,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : DescriptionPluginFeatureActionButton {

    override val featureId = "ActionButtonQuality"

    private val isButtonVisibleFlow = MutableStateFlow(false)

    override val isButtonVisible = isButtonVisibleFlow.asStateFlow()

    /**
     * The parameters are ignored. Only visibility depends on the lifecycle, because the label
     * comes straight from the player events.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        isButtonVisibleFlow.update { true }
    }

    override suspend fun clear() {
        isButtonVisibleFlow.update { false }
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // Collecting this flow recomposes the button whenever the player reports a quality change,
        // so the label follows playback and not initialize.
        val currentVideoQuality by playerEventsHolder.currentVideoQuality.collectAsStateWithLifecycle()

        SimpleActionButton(
            title = stringResource(R.string.quality_button_title),
            modifier = modifier,
            buttonType = ButtonType.Text(getQualityBadge(currentVideoQuality) ?: stringResource(R.string.quality_button_auto)),
            onClick = {
                qualityRouter.toQualityScreenRouter()
            }
        )
    }

    /**
     * Returns null for a missing or auto quality, and the caller then shows the auto string
     * instead.
     */
    private fun getQualityBadge(videoQuality: RenritecPlayerEvent.VideoQualityChanged.VideoQuality?): String? {
        return videoQuality?.let { quality ->
            if (quality.isAuto) {
                return@let null
            }
            // Looks the definition up by pixel height. If no definition is found, the result is
            // null, and an explicit quality also gets the auto label.
            val qualityDefinition = getQualityDefinition(quality.heightPixel)
            // The badge is used first. A definition without a badge and with heightPixel 720
            // yields "720". The height comes from the definition, not from the reported quality.
            qualityDefinition?.badge
                ?: qualityDefinition?.heightPixel?.toString()
        }
    }
}
