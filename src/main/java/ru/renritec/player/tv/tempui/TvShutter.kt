/*
 * Wraps content in a full-screen translucent overlay ("shutter") and turns remote or keyboard keys
 * into playback and shutter actions. Visibility and lock state come from the view model, and live
 * state comes from the player's live plugin, which must be attached or composition fails. While
 * locked, every key passes through unhandled. Otherwise the first matching branch wins: hidden
 * plus a center key toggles playback, hidden plus any other non-Back key opens the shutter,
 * visible plus a non-Back key renews the fade timer, and visible plus Back hides it.
 */
package ru.renritec.player.tv.tempui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tracing.Trace
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient

/**
 * Шторка, обертка над контентом [content]
 */
@Composable
fun TvShutter(
    modifier: Modifier = Modifier,
    player: MediaSessionPlayer,
    viewModel: TvShutterViewModel,
    focusRequester: FocusRequester,
    isFocusable: Boolean,
    backgroundColor: Color = Color.Black.copy(alpha = 0.5F),
    content: @Composable () -> Unit,
) {
    val isVisible by viewModel.shutterVisibilityState.collectAsStateWithLifecycle()
    val isLocked by viewModel.isLockedAsStateFlow.collectAsStateWithLifecycle()
    // Keyed on player, so the plugin lookup reruns only when the player instance changes; a
    // missing plugin throws IllegalStateException through error.
    val livePlugin=remember(player){
        player.plugins.firstOrNull { it is RenritecPlayerLivePluginForClient } as? RenritecPlayerLivePluginForClient
            ?: error("${RenritecPlayerLivePluginForClient::class.java} plugin not attached to the player")
    }
    val liveState by livePlugin.getLiveState().collectAsStateWithLifecycle()
    Box(
        modifier = modifier
            .fillMaxSize()
            .onKeyEvent { keyEvent ->
                if (isLocked){
                    // Unconsumed, so a locked shutter lets the key reach other handlers.
                    false
                }else{
                    // без перемотки кнопки паузы поглощаются без действия
                    if (!liveState.isRewindable && keyEvent.isPauseMediaButton()) return@onKeyEvent true
                    // Branch order matters: the center-key check must precede the open-on-any-key
                    // check, or a hidden shutter would open without toggling playback.
                    return@onKeyEvent when {
                        // если шторка закрыта и нажали Center/Space/Enter - запускаем или ставим на паузу плеер
                        keyEvent.isNeedToPlayPausePlayerKeyDown(isVisible) -> {
                            // The predicate ignores event type, so this section begins on both the
                            // down and the up of the same press, with cookie 0.
                            Trace.beginAsyncSection(ProfilerTraceKey.OPEN_TV_PLAYER_OVERLAY.sectionName, 0)
                            // KeyDown is consumed with no action; the work happens on KeyUp. For
                            // example, one Enter press gives a swallowed down and then an up that
                            // toggles playback and reports the click.
                            if (keyEvent.type == KeyEventType.KeyUp) {
                                // A non-rewindable stream can only be resumed here; playing
                                // content is never paused by this path.
                                if (!liveState.isRewindable){
                                    if (!player.isPlaying) player.play()
                                }else{
                                    if (player.isPlaying) player.pause() else player.play()
                                }
                                viewModel.onShutterClicked()
                            }
                            true
                        }

                        // если шторка закрыта и нажали любую кнопку кроме Back - открываем шторку
                        keyEvent.isNeedToOpenShutterOnAnyKeyDownExceptBack(isVisible) -> {
                            viewModel.onShutterClicked()
                            true
                        }

                        // если шторка открыта и нажали любую кнопку кроме Back - перезапускаем таймер авто-закрытия шторки
                        keyEvent.isNeedToRenewShutterTimerOnAnyKeyDownExceptBack(isVisible) -> {
                            viewModel.renewShutterFadingTimer()
                            // Not consumed, so the focused children inside the visible content
                            // still get the key, for example for navigation.
                            false
                        }

                        // если шторка открыта и нажали Back - закрываем шторку
                        keyEvent.isNeedToCloseShutterOnBackKeyDown(isVisible) -> {
                            viewModel.hide()
                            true
                        }

                        else -> false
                    }
                }


            }
            .focusRequester(focusRequester)
            .focusable(isFocusable),
    ) {
        // Content is composed only while visible; when hidden, only the empty outer Box remains as
        // the focus target.
        if (isVisible) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor))
            {
                content()
            }
        }
    }
}

private fun KeyEvent.isNeedToOpenShutterOnAnyKeyDownExceptBack(isVisible: Boolean): Boolean =
    !isVisible && this.type == KeyEventType.KeyDown && this.key != Key.Back

private fun KeyEvent.isNeedToRenewShutterTimerOnAnyKeyDownExceptBack(isVisible: Boolean): Boolean =
    isVisible && this.type == KeyEventType.KeyDown && this.key != Key.Back

private fun KeyEvent.isNeedToCloseShutterOnBackKeyDown(isVisible: Boolean): Boolean =
    isVisible && this.type == KeyEventType.KeyDown && this.key == Key.Back

/**
 * Unlike the other predicates, this one matches any event type, which is why the branch above
 * checks for KeyUp itself.
 */
private fun KeyEvent.isNeedToPlayPausePlayerKeyDown(isVisible: Boolean): Boolean =
    !isVisible &&
        when (this.key) {
            Key.DirectionCenter, Key.Spacebar, Key.Enter -> true
            else -> false
        }

/**
 * MediaStop counts as a pause button too, so it is also swallowed when rewinding is unavailable.
 */
private fun KeyEvent.isPauseMediaButton(): Boolean =
    when (this.key) {
        Key.MediaPlayPause -> true
        Key.MediaPause -> true
        Key.MediaStop -> true
        else -> false
    }
