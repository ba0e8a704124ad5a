package ru.renritec.rutubecore.rotation

import android.content.Context
import android.view.OrientationEventListener

abstract class RotationListener(context: Context?, rate: Int) :
    OrientationEventListener(context, rate) {

    /**
     * Null until the first angle that falls inside a zone.
     */
    private var currentOrientation: Orientation? = null

    override fun onOrientationChanged(orientation: Int) {
        // Negative angles and gap angles are ignored and keep the current orientation.
        val newOrientation: Orientation = orientationFromAngle(orientation) ?: return
        val currentPreviousOrientation: Orientation? = currentOrientation
        // The first reading is only recorded. onRotationChanged is not called for it.
        if (currentPreviousOrientation == null) {
            currentOrientation = newOrientation
            return
        }

        // Fires only on a change, so repeated readings within one zone give no callback.
        if (newOrientation != currentPreviousOrientation) {
            currentOrientation = newOrientation
            onRotationChanged(newOrientation)
        }
    }

    /**
     * Преобразует полученный угол поворота устройства в заранее заданные константы.
     * Между зонами остаются промежутки по 6 градусов, в которых ориентация не определяется.
     * Например: ROTATION_0 охватывает углы меньше 42 и больше 318
     *
     * @param angle Угол поворота устройства
     * @return Одна из компонентов [Orientation], если угол попадает в какую-либо зону,
     *         либо `null`, если угол не попадает ни в одну зону
     */
    private fun orientationFromAngle(angle: Int): Orientation? {
        var orientation: Orientation? = null
        when {
            angle < 0 -> orientation

            // This wraps across zero, so 30 and 330 both give ROTATION_0. 45 falls in a gap and
            // yields null.
            angle !in 42..318 -> orientation = Orientation.ROTATION_0

            angle in 49..131 -> orientation = Orientation.ROTATION_90

            angle in 139..221 -> orientation = Orientation.ROTATION_180

            angle in 229..311 -> orientation = Orientation.ROTATION_270
        }
        return orientation
    }

    abstract fun onRotationChanged(orientation: Orientation)

}
