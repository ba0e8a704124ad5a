package ru.renritec.rutubeplayer.rotation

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
