// Written from its callers: TvPlayerFragment's Compose screen looks these plugins up among the TV player's plugins and
// injects TvPlayerPlugin and ShutterAppearance; no class in the tree implements them. TvPlayerController adds them.
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPluginsInstaller
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin.RenritecSkipIntroAndTitlesPluginForClient

/** Adds the TV player screen's client plugins (each player gets its own). */
fun MediaSessionPlayerPluginsInstaller.addTvPlayerScreenPlugins() {
    listOf(::TvFirstFramePlugin, ::TvHeaderPlugin, ::TvAnnotationsPlugin, ::TvTimelinePlugin, ::TvVideoInfoPlugin, ::TvPlayerStatePlugin)
        .forEach { create -> addPlugin(ClientOnlyPlugin(create)) }
}

/** A plugin with only a client half. */
private class ClientOnlyPlugin(private val create: () -> MediaSessionPlayerClientPlugin) : MediaSessionPlayerPlugin {
    override fun createServicePlugin() = null
    override fun createClientPlugin() = create()
}

/** The play options the player last fetched (the events holder's), while the player lives. */
private fun MediaSessionPlayerClientPlugin.onPlayOptions(block: (PlayOptions?) -> Unit) {
    player.playerEventsHolder()?.playOptions?.onEach(block)?.launchIn(playerScope)
}

/** The first frame of the current item, from the player's listener; a new item starts unrendered. */
class TvFirstFramePlugin : FirstFramePlugin(), Player.Listener {
    private val rendered = MutableStateFlow(false)
    override val isFirstFrameRendered: StateFlow<Boolean> = rendered.asStateFlow()
    override fun onInit(player: MediaSessionPlayer) = player.addListener(this)
    override fun onRenderedFirstFrame() { rendered.value = true }
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { rendered.value = false }
    override fun release() = player.removeListener(this)
}

/** The header's plugin: HeaderPanel reads the title of its player's media. */
class TvHeaderPlugin : HeaderPlugin()

/** The video info panel's state: the title of the video whose play options the player got (null for other content). */
class TvVideoInfoPlugin : VideoInfoPlugin() {
    private val info = MutableStateFlow<Any?>(null)
    override val state: StateFlow<Any?> = info.asStateFlow()
    override fun onInit(player: MediaSessionPlayer) = onPlayOptions { info.value = (it as? PlayOptions.Video)?.title }
}

/** The timeline's markers: the segments of the video's play options. */
class TvTimelinePlugin : TimelinePlugin() {
    override val timeline = object : Timeline {
        override val markers = MutableStateFlow<List<Any>>(emptyList())
    }
    override fun onInit(player: MediaSessionPlayer) =
        onPlayOptions { timeline.markers.value = (it as? PlayOptions.Video)?.segments?.segments.orEmpty() }
}

/** The interactive annotation (none until one is shown) and the active skip: the TV skip plugin's annotation while its buttons show. */
class TvAnnotationsPlugin : AnnotationsPlugin() {
    private val interactive = object : InteractiveAnnotationManager {
        override val currentAnnotation = MutableStateFlow<Any?>(null)
    }
    private val skip = object : SkipAnnotationManager {
        override val activeSkip = MutableStateFlow<Any?>(null)
    }
    override val annotationManagers: List<Any> = listOf(interactive, skip)
    override fun onInit(player: MediaSessionPlayer) {
        (player.plugins.firstOrNull { it is RenritecSkipIntroAndTitlesPluginForClient } as? RenritecSkipIntroAndTitlesPluginForClient)
            ?.observeState()?.map { state -> state.activeAnnotationType.takeIf { state.isVisible } }
            ?.onEach { skip.activeSkip.value = it }?.launchIn(playerScope)
    }
}

/** The screen's state from the player: live or not and the playback state (listener), the TV program info (play options). */
class TvPlayerStatePlugin : MediaSessionPlayerClientPlugin(), TvPlayerPlugin, Player.Listener {
    override val isLive = MutableStateFlow(false)
    // Nothing in the build hides the controls.
    override val controlsVisibility: StateFlow<ControlsVisibility> = MutableStateFlow(ControlsVisibility.Visible)
    override val playbackState = MutableStateFlow<Any?>(null)
    override val programInfo = MutableStateFlow<Any?>(null)
    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
        onPlayOptions { programInfo.value = it as? PlayOptions.Tv }
    }
    override fun onEvents(player: Player, events: Player.Events) {
        isLive.value = player.isCurrentMediaItemLive
        playbackState.value = player.playbackState
    }
    override fun release() = player.removeListener(this)
}

/** The shutter's look: PlayerShutter draws it as its black cover. */
object TvShutterAppearance : ShutterAppearance
