// The mobile player's screen composable, written from its caller NewPlayerFragment: draws the controller's surface view
// and (endscreen) the end screen over it; (plcontrols) the player's controls over it while the end screen is hidden,
// (mseek) with the seek controls at their bottom.
package ru.renritec.player.main.ui.fragment

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import di.appKoin
import router.SettingsRouter
import ru.renritec.player.main.ui.controls.PlaybackControls
import ru.renritec.player.main.ui.info.settings.composable.SettingsButton
import ru.renritec.player.main.ui.seek.SeekControls
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.endscreen.ui.EndScreenViewModel
import ru.renritec.player.main.PlayerController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.core.ui.description.RenritecVideoDescriptionContentWrapper
import ru.renritec.player.plugin.renritec.description.core.ui.panel.RenritecVideoDescriptionLandscapeFullscreenPanel
import ru.renritec.player.plugin.renritec.description.feature.timecodes.DescriptionFeatureTimecodes
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.player.plugin.renritec.endscreen.ui.RenritecPlayerEndScreen
import ru.renritec.player.plugin.renritec.stub.ui.RenritecPlayerStub
import viewmodel.SettingsButtonViewModel

/** Shows [player]'s surface while [isVisible]; in mini mode it takes a part of the width, else the description follows. */
@Composable
fun PlayerScreen(
    player: PlayerController,
    isVisible: Boolean,
    isMiniMode: Boolean,
) {
    val surface = player.surfaceHolder.surface
    if (!isVisible || surface == null) return
    val isFullscreen = player.isFullscreenFlow.collectAsState(false).value
    if (!isMiniMode && (isFullscreen || LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
        LandscapePlayerScreen(player, surface)
        return
    }
    Column {
        // (plstub) the stub plugin's screen over the surface, as the first commit's StubPluginContainer lies over the player.
        Box(Modifier.fillMaxWidth(if (isMiniMode) 0.4f else 1f).aspectRatio(1.7777778f)) {
            AndroidView(
                factory = { surface.also { (it.parent as? ViewGroup)?.removeView(it) } },
                modifier = Modifier.fillMaxSize(),
            )
            // (plcontrols) the controls over the surface, outside the mini player (the stub and end screen lie over them).
            if (!isMiniMode) player.player.collectAsState().value?.let { PlayerControls(Modifier.fillMaxSize(), it) }
            // (endscreen) and the end screen over the surface once the video has ended.
            player.player.collectAsState().value?.let { RenritecPlayerStub(Modifier.fillMaxSize(), it); RenritecPlayerEndScreen(Modifier.fillMaxSize(), it) }
        }
        // Mended: the description plugin's widgets (the video info first) under the player once the description is loaded.
        val description = (player.descriptionPlugin() as? RenritecDescriptionPluginForClient)?.controller ?: return@Column
        if (isMiniMode || description.descriptionState.collectAsState().value != DescriptionState.Available) return@Column
        description.widgets.forEachIndexed { index, widget -> widget.FeatureWidget(Modifier, DescriptionPluginFeatureWidget.Target.Item(index)) }
        // The opened feature screens (the TV program's) under the widgets.
        description.features.filterIsInstance<DescriptionPluginFeatureExpandedScreen>().forEach { it.Content(Modifier, DescriptionPluginFeatureExpandedScreen.ScreenTarget.Portrait) }
    }
}

/**
 * In landscape or fullscreen the player fills the screen with the description's panel (the video's title) at its
 * bottom; a tap on the title opens the full description over the player, the timecodes button the video's chapters.
 */
@Composable
private fun LandscapePlayerScreen(player: PlayerController, surface: android.view.View) {
    Box(Modifier.fillMaxSize()) {
        AndroidView(
            factory = { surface.also { (it.parent as? ViewGroup)?.removeView(it) } },
            modifier = Modifier.fillMaxSize(),
        )
        player.player.collectAsState().value?.let { PlayerControls(Modifier.fillMaxSize(), it); RenritecPlayerEndScreen(Modifier.fillMaxSize(), it) }
        val description = (player.descriptionPlugin() as? RenritecDescriptionPluginForClient)?.controller ?: return@Box
        RenritecVideoDescriptionLandscapeFullscreenPanel(
            modifier = Modifier.align(Alignment.BottomStart),
            isVisible = true,
            controller = description,
        )
        // (timecodes) the panel's timecodes button opens the video's chapters; a chapter's tap seeks the player to it.
        val timecodes = description.features.filterIsInstance<DescriptionFeatureTimecodes>().firstOrNull()
        if (timecodes != null && timecodes.isOpened.collectAsState().value) {
            RenritecVideoDescriptionContentWrapper(modifier = Modifier.fillMaxSize(), controller = description) {
                timecodes.FeatureScreen(Modifier.fillMaxSize()) { ms -> player.playerActions.dispatch { it.seekTo(ms) } }
            }
        }
        val info = description.features.filterIsInstance<DescriptionFeatureVideoInfo>().firstOrNull() ?: return@Box
        if (info.isOpened.collectAsState().value) {
            RenritecVideoDescriptionContentWrapper(modifier = Modifier.fillMaxSize(), controller = description) {
                info.FeatureScreen(Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * (plcontrols) The player's controls while the end screen is hidden, as the first commit's OverlayLayout and
 * RenritecPlayerControls lay them over the video: the settings button at the top (VideoInfo's, which opens the
 * player's settings), the previous, play/pause and next buttons in the centre.
 */
@Composable
private fun PlayerControls(modifier: Modifier, player: MediaSessionPlayer) {
    if (viewModel { EndScreenViewModel(player) }.endScreenState.collectAsState().value.isVisible) return
    Box(modifier) {
        SettingsButton(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 2.dp, end = 2.dp).testTag("settings_button"),
            onClick = { appKoin().get<SettingsRouter>().toSettingsScreen() },
            viewModel = viewModel { SettingsButtonViewModel(player) },
        )
        PlaybackControls(
            player = player,
            modifier = Modifier.align(Alignment.Center),
            prevButtonInteractionSource = remember { MutableInteractionSource() },
            nextButtonInteractionSource = remember { MutableInteractionSource() },
            playPauseButtonInteractionSource = remember { MutableInteractionSource() },
        )
        // (mseek) the seek controls at the bottom: the timebar, the position/duration, the chapter and the fullscreen button.
        val controller = appKoin().get<PlayerController>()
        val description = (controller.descriptionPlugin() as? RenritecDescriptionPluginForClient)?.controller ?: return@Box
        SeekControls(player, controller.isFullscreenFlow.collectAsState(false).value, Modifier.align(Alignment.BottomCenter), descriptionController = description)
    }
}
