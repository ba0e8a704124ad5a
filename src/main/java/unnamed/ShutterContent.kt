package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.utils.progress.ProgressIndicator

/**
 * What [PlayerShutter] shows while the first frame loads (written from TvPlayerFragment): a
 * progress indicator under the title of the player's current media, if it has one.
 */
@Composable
fun ShutterContent(player: MediaSessionPlayer) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        player.mediaMetadata.title?.let { title ->
            Text(
                text = title.toString(),
                color = Color.White,
                modifier = Modifier.padding(bottom = 16.dp),
            )
        }
        ProgressIndicator(color = Color.White, size = 48.dp)
    }
}
