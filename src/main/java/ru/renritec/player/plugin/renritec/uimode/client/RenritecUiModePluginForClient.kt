/*
 * Tracks the player's UI mode (Pip, Mini, Hidden, General, Fullscreen) and exposes the current and
 * previous mode as StateFlows. The plugin also answers the picture-in-picture host. Player
 * callbacks move the mode out of Hidden when playback starts or buffers. changeUiMode pushes each
 * switch to the events holder, the background playback plugin and the ad tracker. System PiP
 * changes are mapped back into a mode by handlePictureInPictureModeChanged. Once a player is
 * attached, a RenritecBackgroundPlaybackPluginForClient must be among its plugins, or
 * findUiModePlugin and the calls that use it throw.
 */
package ru.renritec.player.plugin.renritec.uimode.client

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.util.Rational
import kotlinx.coroutines.MainScope
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.video.AdsHolder
import ru.renritec.adsdk.video.videoAds
import ru.renritec.multiplatform.core.utils.coroutines.asUnitFlow
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.core.utils.coroutines.observeAsTrigger
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.pip.PictureInPictureHandler
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import playerstate.stateHolder
import ru.renritec.player.plugin.renritec.backgroundplayback.RenritecBackgroundPlaybackPluginForClient

class RenritecUiModePluginForClient(
    private val eventsHolder: RenritecPlayerEventsHolder,
) : MediaSessionPlayerClientPlugin(), Player.Listener, PictureInPictureHandler {

    public enum class PlayerUiMode {
        Pip,
        Mini,
        Hidden,
        General,
        Fullscreen,
        ;

        companion object
    }

    /**
     * Null until onInit, and findUiModePlugin returns null while it is unset.
     */
    private var attachedPlayer: MediaSessionPlayer? = null

    /**
     * Fires a bare signal so the PiP host re-asks isRequiredPipMode even when the mode itself has
     * not changed.
     */
    private val uiModeEvents: SingleEventSender<Unit> = SingleEventSender<Unit>()
    private val uiModeState = MutableStateFlow<PlayerUiMode>(PlayerUiMode.Hidden)
    /**
     * Holds the mode that was current just before the latest change; both flows start as Hidden.
     */
    private val lastUiModeState = MutableStateFlow<PlayerUiMode>(PlayerUiMode.Hidden)
    private val scope: CoroutineScope = MainScope()

    val uiMode: StateFlow<PlayerUiMode> = uiModeState.asStateFlow()
    val lastUiMode: StateFlow<PlayerUiMode> = lastUiModeState.asStateFlow()

    var pipEnabled: Boolean = true

    /**
     * drop(1) skips the value the StateFlow replays on collection, so only real mode changes
     * count, merged with the explicit signals.
     */
    private val requiredPipModeChanged: Flow<Unit> = merge(
        uiModeState
            .drop(1)
            .asUnitFlow(),
        uiModeEvents.channel
            .receiveAsFlow()
            .asUnitFlow(),
    )

    override fun onInit(player: MediaSessionPlayer): Unit {
        // The player must be stored before findUiModePlugin is called below, since that lookup
        // returns null without it.
        this.attachedPlayer = player
        player.addListener(this)

        if (player.controller.isPlaying || player.controller.isLoading) {
            changeUiMode(PlayerUiMode.General)
        }
        val uiModePlugin = findUiModePlugin()

        // Every change of the background playback enabled state asks the PiP host to re-evaluate.
        uiModePlugin?.backgroundPlaybackManager?.enabledState?.observeAsTrigger(scope) {
            uiModeEvents.call()
        }
    }

    fun changeUiMode(newUiMode: PlayerUiMode): Unit {
        // Built before the state update so the second name is still the old mode; for example,
        // General to Pip sends (Pip, General), leaves lastUiMode as General and sets isPip to
        // true.
        val event = RenritecPlayerEvent.ChangeUiMode(
            newUiMode.name,
            uiModeState.value.name,
        )
        eventsHolder.sendEventToPlayer(event)
        lastUiModeState.update { uiModeState.value }
        uiModeState.update { newUiMode }

        eventsHolder.setUiMode(newUiMode.name)

        findUiModePlugin()?.apply {
            // Background playback is active in every mode except Hidden, and switching to Hidden
            // also releases its lock.
            val isEnabled = newUiMode != PlayerUiMode.Hidden
            backgroundPlaybackManager.isActive = isEnabled
            if (!isEnabled) {
                backgroundPlaybackManager.lockerController
                    .releaseControl("BACKGROUND_PLAYBACK_LOCKER_ID")
            }
        }

        val isPip = newUiMode == PlayerUiMode.Pip
        eventsHolder.isPip.update { isPip }

        // The ad tracker gets 0 for Pip, Mini and Hidden, and 1 for Fullscreen and General.
        when (newUiMode) {
            PlayerUiMode.Pip,
            PlayerUiMode.Mini,
            PlayerUiMode.Hidden,
                -> {
                AdSdk.videoAds()
                AdsHolder.instance.uiModeTracker.setUiMode(0)
            }
            PlayerUiMode.Fullscreen,
            PlayerUiMode.General,
                -> {
                AdSdk.videoAds()
                AdsHolder.instance.uiModeTracker.setUiMode(1)
            }
        }
    }

    /**
     * Returns null only before onInit. Once a player is set, it throws IllegalStateException if no
     * background playback plugin is attached.
     */
    fun findUiModePlugin(): RenritecBackgroundPlaybackPluginForClient? {
        val mediaSessionPlayer = attachedPlayer ?: return null
        // If several matching plugins are attached, the first one found is used.
        val uiModePlugin = mediaSessionPlayer.plugins.firstOrNull {
            it is RenritecBackgroundPlaybackPluginForClient
        } as? RenritecBackgroundPlaybackPluginForClient
        if (uiModePlugin == null) {
            throw IllegalStateException("${RenritecBackgroundPlaybackPluginForClient::class.simpleName} plugin not attached to the player")
        }
        return uiModePlugin
    }

    override fun configurePipParameters(context: Context, builder: PictureInPictureParams.Builder) {
        // The aspect ratio is fixed at 16:9 whatever the video's size.
        builder.setAspectRatio(Rational(16, 9))
    }

    override fun getRequiredPipModeChangedEvent(): Flow<Unit> =
        requiredPipModeChanged

    override fun handlePictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ): Unit {
        lastUiModeState.update { uiModeState.value }
        // Hidden stays Hidden even if the system enters PiP. Leaving PiP gives Fullscreen only
        // when the state holder says so; a missing player or state counts as not fullscreen.
        // Unlike changeUiMode, this path sends no ChangeUiMode event and does not touch background
        // playback or the ad tracker.
        uiModeState.update {
            if (it == PlayerUiMode.Hidden) {
                it
            } else if (isInPictureInPictureMode) {
                PlayerUiMode.Pip
            } else {
                val isFullScreen = attachedPlayer?.stateHolder?.isFullscreen?.value ?: false
                if (isFullScreen) {
                    PlayerUiMode.Fullscreen
                } else {
                    PlayerUiMode.General
                }
            }
        }

        eventsHolder.setUiMode(uiModeState.value.name)
        // isPip follows the system flag, even when the mode stayed Hidden.
        val isPip = isInPictureInPictureMode
        eventsHolder.isPip.update { isPip }
    }

    override fun isRequiredPipMode(): Boolean {
        val player = this.attachedPlayer

        if (!pipEnabled) {
            return false
        }
        // Throws if a player is attached but the background playback plugin is missing.
        val promoController = findUiModePlugin()
        val isPipAllowed = promoController?.backgroundPlaybackManager?.enabledState
        if (isPipAllowed != null && !isPipAllowed.value) {
            return false
        }

        // True only outside Hidden with a player attached, and when it is playing, already in Pip,
        // or loading with playWhenReady; a paused, idle player in General gives false.
        if (uiMode.value != PlayerUiMode.Hidden &&
            player != null &&
            (player.controller.isPlaying ||
                uiMode.value == PlayerUiMode.Pip ||
                player.controller.isLoading && player.controller.playWhenReady)
        ) {
            return true
        }

        return false
    }

    override fun onIsPlayingChanged(isPlaying: Boolean): Unit {
        if (isPlaying) {
            if (uiMode.value == PlayerUiMode.Hidden) {
                changeUiMode(PlayerUiMode.General)
            }
        }
        // Signals on every playing change, since isRequiredPipMode depends on isPlaying.
        uiModeEvents.call()
    }

    override fun onPlaybackStateChanged(playbackState: Int): Unit {
        if (uiMode.value == PlayerUiMode.Hidden && playbackState == Player.STATE_BUFFERING) {
            changeUiMode(PlayerUiMode.General)
        }
    }
}
