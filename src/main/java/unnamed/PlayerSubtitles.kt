package unnamed

import androidx.compose.runtime.Composable
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.tv.tempui.TvSubtitles

/**
 * The TV player's subtitles over the video surface (written from TvPlayerFragment, which calls it
 * with the shown player): the TV subtitles widget with its lower cue position.
 */
@Composable
fun PlayerSubtitles(player: MediaSessionPlayer) {
    TvSubtitles(player = player, hasBottomPadding = false)
}
