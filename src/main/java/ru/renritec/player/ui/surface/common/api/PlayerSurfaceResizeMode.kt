package ru.renritec.player.ui.surface.common.api

/**
 * How [ru.renritec.player.ui.surface.common.PlayerSurfaceView] fits the video's aspect ratio into
 * its measured size (the modes of its onMeasure).
 */
enum class PlayerSurfaceResizeMode {
    RESIZE_MODE_FIT,
    RESIZE_MODE_FIXED_WIDTH,
    RESIZE_MODE_FIXED_HEIGHT,
    RESIZE_MODE_FILL,
    RESIZE_MODE_ZOOM,
}
