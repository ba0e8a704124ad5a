package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * The TV player's client plugin that holds the video's timeline; TvPlayerFragment looks it up among
 * the player's plugins and shows the timeline's [Timeline.markers] (written from that caller).
 */
abstract class TimelinePlugin : MediaSessionPlayerClientPlugin() {

    abstract val timeline: Timeline

    interface Timeline {
        val markers: MutableStateFlow<List<Any>>
    }
}
