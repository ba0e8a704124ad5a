/*
 * Stores one pointer sample as time and raw position, and derives distance and per-axis velocity
 * from another sample.
 */
package ru.renritec.rutubecore.ui.view.playercont

import kotlin.math.pow
import kotlin.math.sqrt

data class DragEvent(private val timestamp: Long, val x: Float, val y: Float) {

    /**
     * Velocity is in pixels per millisecond. Samples with the same timestamp give 0 so that
     * nothing is divided by zero.
     */
    fun calcHorizontalVelocity(previous: DragEvent): Float {
        val  deltaTime = timestamp - previous.timestamp
        return if (deltaTime == 0L) 0f else (x - previous.x)  / deltaTime
    }

    fun calcVerticalVelocity(previous: DragEvent) : Float {
        val deltaTime = timestamp - previous.timestamp
        return if (deltaTime == 0L) 0f else (y - previous.y) / deltaTime
    }

    fun distanceFrom(another: DragEvent) = sqrt( (x - another.x).pow(2) + (y - another.y).pow(2))
}
