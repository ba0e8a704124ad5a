// The mobile player's screen composable, written from its caller NewPlayerFragment: draws the controller's surface view.
package ru.renritec.player.main.ui.fragment

import android.view.ViewGroup
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ru.renritec.player.main.PlayerController

/** Shows [player]'s surface while [isVisible]; in mini mode it takes a part of the width. */
@Composable
fun PlayerScreen(
    player: PlayerController,
    isVisible: Boolean,
    isMiniMode: Boolean,
) {
    val surface = player.surfaceHolder.surface
    if (!isVisible || surface == null) return
    AndroidView(
        factory = { surface.also { (it.parent as? ViewGroup)?.removeView(it) } },
        modifier = Modifier
            .fillMaxWidth(if (isMiniMode) 0.4f else 1f)
            .aspectRatio(1.7777778f),
    )
}
