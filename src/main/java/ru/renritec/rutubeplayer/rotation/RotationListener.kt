/*
 * Turns raw sensor angles into one of four orientations and calls onRotationChanged only when that
 * orientation changes. The first recognised orientation is stored as a baseline without a
 * callback.
 */
package ru.renritec.rutubeplayer.rotation

import ru.renritec.rutubecore.rotation.Orientation

import android.content.Context
import android.view.OrientationEventListener

abstract class RotationListener(context: Context?, rate: Int) : OrientationEventListener(context, rate) {
    private var currentOrientation: Orientation? = null

    override fun onOrientationChanged(orientation: Int) {
        val newOrientation = orientationFromAngle(orientation) ?: return
        val currentOrientation = currentOrientation ?: run {
            this.currentOrientation = newOrientation
            return
        }

        if (newOrientation == currentOrientation) return

        this.currentOrientation = newOrientation

        onRotationChanged(newOrientation)
    }

    private fun orientationFromAngle(angle: Int): Orientation? {
        // A negative angle, which the listener reports when the device lies flat, maps to no
        // orientation.
        if (angle < 0) return null

        // The bands leave dead zones around 45, 135, 225 and 315 degrees. For example, 45 returns
        // null, so the stored orientation stays put.
        return when {
            angle > 318 || angle < 42 -> Orientation.ROTATION_0
            angle > 48 && angle < 132 -> Orientation.ROTATION_90
            angle > 138 && angle < 222 -> Orientation.ROTATION_180
            angle > 228 && angle < 312 -> Orientation.ROTATION_270
            else -> null
        }
    }

    abstract fun onRotationChanged(orientation: Orientation)
}
