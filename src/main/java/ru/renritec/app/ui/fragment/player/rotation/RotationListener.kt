/*
 * Turns raw sensor angles from OrientationEventListener into Orientation values and notifies
 * subclasses through onRotationChanged only when the mapped orientation actually changes.
 */
package ru.renritec.app.ui.fragment.player.rotation

import android.content.Context
import android.view.OrientationEventListener

abstract class RotationListener(context: Context?, rate: Int) :
    OrientationEventListener(context, rate) {
    private var currentOrientation: Orientation? = null


    override fun onOrientationChanged(orientation: Int) {
        val orient = orientationFromAngle(orientation)
        if (orient != null) {
            // The first usable reading only seeds the state without a callback, so enabling the
            // listener does not itself report a rotation.
            if (currentOrientation == null) {
                currentOrientation = orient
            } else if (currentOrientation != null && orient != currentOrientation) {
                currentOrientation = orient
                onRotationChanged(currentOrientation!!)
            }
        }
    }

    // Angles close to the borders between orientations map to null,
    // so small tilts around a border don't flip the orientation back and forth.
    private fun orientationFromAngle(angle: Int): Orientation? {
        var orientation: Orientation? = null
        // Negative angles, such as OrientationEventListener.ORIENTATION_UNKNOWN when the device
        // lies flat, yield null. For example, 20 or 330 give ROTATION_0 and 90 gives ROTATION_90,
        // while 45, 135 or 315 fall in a gap and yield null.
        if (angle >= 0) {
            if (angle <= 318 && angle >= 42) {
                if (angle > 48 && angle < 132) {
                    orientation = Orientation.ROTATION_90
                } else if (angle > 138 && angle < 222) {
                    orientation = Orientation.ROTATION_180
                } else if (angle > 228 && angle < 312) {
                    orientation = Orientation.ROTATION_270
                }
            } else {
                orientation = Orientation.ROTATION_0
            }
        }
        return orientation
    }

    abstract fun onRotationChanged(orientation: Orientation)
}
