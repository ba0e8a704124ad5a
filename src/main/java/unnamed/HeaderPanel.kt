package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The TV player's header (written from TvPlayerFragment, which hands it the header plugin): the
 * title of the media the plugin's player shows.
 */
@Composable
fun HeaderPanel(headerPlugin: HeaderPlugin) {
    val player = headerPlugin.requirePlayer()
    // The title follows the player's metadata: the media item (and so its title) often arrives after the first composition.
    val title = produceState(player.mediaMetadata.title, player) {
        val listener = object : Player.Listener { override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { value = mediaMetadata.title } }
        player.addListener(listener)
        awaitDispose { player.removeListener(listener) }
    }.value ?: return
    Text(
        text = title.toString(),
        color = Color.White,
        fontSize = 24.sp,
        modifier = Modifier.padding(start = 50.dp, top = 25.dp, end = 50.dp),
    )
}
