package unnamed

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * The TV player's client plugin behind the video info panel; TvPlayerFragment looks it up among the
 * player's plugins and hands its [state] to the panel (written from that caller).
 */
abstract class VideoInfoPlugin : MediaSessionPlayerClientPlugin() {

    abstract val state: StateFlow<Any?>
}
