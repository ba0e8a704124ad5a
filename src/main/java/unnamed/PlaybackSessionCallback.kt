package unnamed

import androidx.media3.session.MediaSession
import ru.renritec.player.mediasession.PlaybackService

/**
 * The media session callback of a [PlaybackService]: Media3's own handling (items that carry their
 * URI are taken as they are); subclasses of the service hand it to their setup.
 */
class PlaybackSessionCallback(val service: PlaybackService) : MediaSession.Callback
