package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The cover TvPlayerFragment shows over the surface until the first frame is rendered (written
 * from that caller): a black box with [content] in its centre; Back while it is shown calls [onHide].
 */
@Composable
fun PlayerShutter(
    modifier: Modifier,
    player: MediaSessionPlayer,
    appearance: ShutterAppearance,
    onHide: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .background(Color.Black)
            .onKeyEvent { event ->
                if (event.key == Key.Back && event.type == KeyEventType.KeyUp) {
                    onHide()
                    true
                } else {
                    false
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
