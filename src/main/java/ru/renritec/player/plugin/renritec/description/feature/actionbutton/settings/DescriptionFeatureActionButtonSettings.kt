/*
 * Supplies the settings button for the description panel's action-button row, in a regular form
 * and a fullscreen vertical form with a tooltip. Both forms send clicks to openSettings, which may
 * send an analytics event and then opens the settings screen. initialize sets up the tooltip state
 * holder, whose visibility flag drives the tooltip in the fullscreen form. clear sets the local
 * visibility flow back to false.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import router.SettingsRouter
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType as toContentType
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimpleVerticalFullscreenActionButtonWithText as DescriptionVerticalActionButton
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.presentation.tooltip.SettingsTooltipStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.ui.tooltip.TooltipDescriptionActionButton
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DescriptionFeatureActionButtonSettings(
    private val tooltipStateHolder: SettingsTooltipStateHolder,
    private val settingsRouter: SettingsRouter,
    private val analyticsTracker: AnalyticsTracker,
) : ActionButtonFeature {
    override val featureId: String = "ActionButtonSettings"
    /**
     * Mirrors featureId, so both read "ActionButtonSettings".
     */
    val id: String get() = featureId
    val isEnabled: Boolean = false
    val isSelected: Boolean = false

    /**
     * Starts false, and clear only ever sets it to false again, so visibilityState reads false
     * throughout the code shown.
     */
    private val visibility: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val visibilityState: StateFlow<Boolean> = visibility.asStateFlow()
    // The row's contract: the row draws the button.
    override val visibleState: StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Delegates to clear, so reset and clear have the same effect.
     */
    suspend fun reset() {
        clear()
    }

    /**
     * A reference to the same action the buttons use as their onClick.
     */
    val onClickListener = ::openSettings

    @Composable
    override fun ActionButton(
        modifier: Modifier,
    ) {
        IconTextButton(
            text = stringResource(R.string.pp_video_player__settings),
            icon = R.drawable.ic_common_settings_24pbc,
            onClick = ::openSettings,
            modifier = modifier,
        )
    }

    @Composable
    fun FeatureFullscreenVerticalActionButton(modifier: Modifier) {
        // Collecting with lifecycle awareness recomposes the tooltip whenever the holder's flag
        // changes.
        val isVisible by tooltipStateHolder.isVisible.collectAsStateWithLifecycle()
        // animateContentSize smooths changes in the box's size, such as when the tooltip appears
        // or is dismissed.
        Box(modifier = modifier.animateContentSize()) {
            DescriptionVerticalActionButton(
                text = stringResource(2131887628),
                imageResId = R.drawable.ic_common_settings_24pbc,
                onClick = ::openSettings,
            )

            // Declared after the button inside the Box, so it is drawn on top of it; onShow and
            // onDismiss report back to the holder.
            TooltipDescriptionActionButton(
                isVisible = isVisible,
                onShow = tooltipStateHolder::onTooltipShown,
                onDismiss = tooltipStateHolder::hide,
            )
        }
    }

    fun onParamsChanged(params: RenritecDescriptionParameters) {
        // ignore
    }

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        // The params are not read; only the tooltip holder is set up.
        tooltipStateHolder.initialize()
    }

    override suspend fun clear() {
        visibility.update { false }
    }

    // Holds nothing beyond what clear() resets.
    override suspend fun release() {}

    private fun openSettings() {
        val playerEventsHolder = analyticsTracker.playerEventsHolder
        // Play options that are not Video skip analytics entirely and go straight to navigation.
        val video = playerEventsHolder.playOptions.value as? PlayOptions.Video
        if (video != null) {
            val contentType = video.toContentType()
            // Both conditions must hold: a video whose content type maps to null, or whose
            // playback has not started, opens settings without sending an event.
            if (contentType != null && playerEventsHolder.isPlaybackStarted.value) {
                analyticsTracker.eventSender.send(AnalyticsEvent(video.videoId, contentType))
            }
        }
        // Runs in every case, after the analytics check, so a skipped event never blocks
        // navigation.
        settingsRouter.toSettingsScreen()
    }
}
