/*
 * Keeps the TV player's overlay (shutter) visibility and a lock flag as state flows for the UI to
 * observe. The shutter is shown by show events from the player's events holder, by clicks and by
 * show(), and is hidden by a 4-second fade timer, by a submenu appearing or by a media item
 * transition. Each path that shows the shutter calls renewShutterFadingTimer, which keeps a single
 * timer job. The timer hides the shutter only while playback runs or buffers and the lock set by
 * hold() is off.
 */
package ru.renritec.player.tv.tempui

import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.utils.coroutines.emitInScope
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

class TvShutterViewModel(player: MediaSessionPlayer) : ShutterViewModel(player), Player.Listener {

    /**
     * Holds the only pending fade timer; each renew cancels it before launching a new one.
     */
    private var job: Job? = null

    private val isLocked = MutableStateFlow(false)
    val isLockedAsStateFlow: StateFlow<Boolean> = isLocked.asStateFlow()

    override val shutterVisibilityStateInternal: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val shutterVisibilityState: StateFlow<Boolean> = shutterVisibilityStateInternal.asStateFlow()

    init {
        initPlayerEventsListeners(player.playerEventsHolder())
    }

    fun initPlayerEventsListeners(eventsHolder: RenritecPlayerEventsHolder?) {
        // Without an events holder no flows are collected, so the shutter changes only through
        // clicks, show(), release() timers and transitions.
        eventsHolder ?: return

        eventsHolder.showShutterEvent
            .onEach {
                shutterVisibilityStateInternal.value = true
                renewShutterFadingTimer()
            }
            .launchIn(viewModelScope)

        eventsHolder.isSubmenuVisible()
            .onEach { visible ->
                if (visible) {
                    // Only a true emission hides the shutter, 200 ms later; false emissions leave
                    // it as it is.
                    delay(200)
                    shutterVisibilityStateInternal.value = false
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super<ShutterViewModel>.onMediaItemTransition(mediaItem, reason)
        // Hides the shutter without starting a timer, so nothing reshows it until a click, show()
        // or a show event.
        shutterVisibilityStateInternal.value = false
    }

    fun hold() {
        isLocked.emitInScope(viewModelScope, true)
    }

    fun release() {
        isLocked.emitInScope(viewModelScope, false)
        // Restarting the timer lets the shutter fade 4 s after the lock is lifted.
        renewShutterFadingTimer()
    }

    fun show() {
        shutterVisibilityStateInternal.value = true
        renewShutterFadingTimer()
    }

    override fun onShutterClicked() {
        val playbackState = player.playbackState
        val playerInErrorOrBuffering =
            playbackState == Player.STATE_BUFFERING && player.contentDuration == C.TIME_UNSET
        val playerInError = playbackState == Player.STATE_IDLE
        // Clicks are ignored while idle, or while buffering with an unknown content duration.
        if (playerInErrorOrBuffering || playerInError) return

        val isShown = !shutterVisibilityStateInternal.value
        shutterVisibilityStateInternal.value = isShown
        renewShutterFadingTimer()
    }

    fun renewShutterFadingTimer() {
        job?.cancel()
        job = viewModelScope.launch {
            delay(4000)
            // Example: shown at 0 s and clicked again at 3 s, it hides at 7 s only if playing or
            // buffering and unlocked; otherwise it stays until the next renew.
            if (shutterVisibilityStateInternal.value && shouldHideControlsByTimer()) {
                shutterVisibilityStateInternal.value = false
            }
        }
    }

    fun shouldHideControlsByTimer(): Boolean {
        return (player.isPlaying || player.playbackState == Player.STATE_BUFFERING)
                && !isLocked.value
    }

    companion object
}
