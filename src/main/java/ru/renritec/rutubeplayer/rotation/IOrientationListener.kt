/*
 * Narrows the core orientation listener to this package, redeclaring setOrientation with the same
 * orientation, lock and fullscreen parameters.
 */
package ru.renritec.rutubeplayer.rotation

import ru.renritec.rutubecore.rotation.Orientation

interface IOrientationListener : ru.renritec.rutubecore.rotation.IOrientationListener {

    override fun setOrientation(
        orientation: Orientation,
        lock: Boolean,
        isFullscreen: Boolean
    )
}
