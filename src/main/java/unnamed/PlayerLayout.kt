package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The TV player screen's layers over the surface (written from TvPlayerFragment): the optional
 * [background], the [header] at the top unless the controls are hidden, and the screen [content].
 * [badgeModifier] and [player] are what the caller hands for the corner badge, which this layout
 * does not draw.
 */
@Composable
fun PlayerLayout(
    modifier: Modifier,
    background: (@Composable () -> Unit)?,
    badgeModifier: Modifier,
    player: MediaSessionPlayer,
    isControlsHidden: Boolean,
    header: @Composable () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        background?.invoke()
        if (!isControlsHidden) {
            Box(Modifier.align(Alignment.TopStart)) { header() }
        }
        content()
    }
}
