/*
 * Shows the player's video output in Compose by embedding a view built by the given factory
 * through AndroidView. The view is created once per factory and kept across recompositions. The
 * update block pushes the playback provider and every display setting onto it.
 */
package ru.renritec.player.ui.surface.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.surface.common.api.PlayerSurfaceResizeMode
import ru.renritec.player.ui.surface.common.api.PlayerSurfaceViewFactory
import ru.renritec.player.ui.surface.common.api.PlayerSurfaceZOrder
import ru.renritec.player.ui.surface.common.utils.conditionClickableWithoutIndication

@Composable
public fun PlayerSurface(
    modifier: Modifier = Modifier,
    playbackProvider: PlaybackProvider,
    order: PlayerSurfaceZOrder? = PlayerSurfaceZOrder.Behind,
    opaque: Boolean = false,
    secure: Boolean = false,
    resizeMode: PlayerSurfaceResizeMode,
    enableComposeSurfaceSyncWorkaround: Boolean = false,
    enableInvisibleBetweenIdleAndRenderedFirstFrame: Boolean = false,
    factory: PlayerSurfaceViewFactory = PlayerSurfaceViewFactory.DEFAULT,
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // Keyed on factory only, so a new factory builds a new view, while other parameter changes
    // reuse the existing one with the context captured at creation.
    val view = remember(factory) {
        factory.create(context)
    }

    AndroidView(
        factory = {
            view.detachFromParent()
            view
        },
        modifier = modifier
            .fillMaxSize()
            .conditionClickableWithoutIndication(onClick)
    ) {
        // The update block runs after creation and again when any value it reads changes, so every
        // setting is reapplied with its current value.
        it.attachToPlaybackProvider(playbackProvider)
        it.setZOrder(order)
        it.setOpaque(opaque)
        it.setSecure(secure)
        it.setResizeMode(resizeMode)
        it.setEnableComposeSurfaceSyncWorkaround(enableComposeSurfaceSyncWorkaround)
        it.setEnableInvisibleBetweenIdleAndRenderedFirstFrame(enableInvisibleBetweenIdleAndRenderedFirstFrame)
    }
}
