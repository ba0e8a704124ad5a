// Stand-in written from its one caller SeekControls, which draws it end-aligned above the timebar's row in non-minimal
// full screen only. No file tells which controls it holds, so it lays out an empty row there (in the phone player's
// fullscreen mode) until they are known.
package fullscreencontrols

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.player.mediasession.MediaSessionPlayer

@Suppress("UNUSED_PARAMETER")
@Composable
fun FullScreenExtraControls(modifier: Modifier, player: MediaSessionPlayer) {
    Row(modifier = modifier) {}
}
