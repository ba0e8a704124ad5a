package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
    val title = headerPlugin.requirePlayer().mediaMetadata.title ?: return
    Text(
        text = title.toString(),
        color = Color.White,
        fontSize = 24.sp,
        modifier = Modifier.padding(start = 50.dp, top = 25.dp, end = 50.dp),
    )
}
