package ru.renritec.player.ui.surface.common.api

/**
 * Where the player's surface is placed relative to the window, as [ru.renritec.player.ui.surface.common.PlayerSurfaceView.setZOrder]
 * applies it: behind the window (the default of a SurfaceView), on top of it, or as a media overlay.
 */
enum class PlayerSurfaceZOrder {
    Behind,
    OnTop,
    MediaOverlay,
}
