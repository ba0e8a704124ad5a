package ru.renritec.rutubeplayer.rotation

import ru.renritec.rutubecore.rotation.Orientation

interface IOrientationListener {

    /**
     * Receives the orientation to apply, whether to lock it, and the fullscreen state.
     */
    fun setOrientation(
        orientation: Orientation,
        lock: Boolean,
        isFullscreen: Boolean
    )
}
