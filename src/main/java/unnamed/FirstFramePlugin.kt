package unnamed

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * The TV player's client plugin that tells whether the first video frame has been rendered
 * (written from TvPlayerFragment, which looks it up among the player's plugins).
 */
abstract class FirstFramePlugin : MediaSessionPlayerClientPlugin() {

    abstract val isFirstFrameRendered: StateFlow<Boolean>
}
