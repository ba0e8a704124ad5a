/*
 * Holds one touch sample, an elapsed-realtime time in milliseconds with raw coordinates, plus
 * helpers for velocity and distance to another sample.
 */
package ru.renritec.app.ui.view.playercont

import kotlin.math.sqrt

data class DragEvent(
    val timestamp: Long,
    val x: Float,
    val y: Float
) {

    fun calcHorizontalVelocity(previous: DragEvent): Float {
        val timeDifference = timestamp - previous.timestamp
        // The result is in pixels per millisecond, for example 30 px over 10 ms gives 3; equal
        // timestamps give 0 instead of dividing by zero.
        return if (timeDifference == 0L) 0f else (x - previous.x) / timeDifference
    }

    fun calcVerticalVelocity(previous: DragEvent): Float {
        val timeDifference = timestamp - previous.timestamp
        return if (timeDifference == 0L) 0f else (y - previous.y) / timeDifference
    }

    fun distanceFrom(another: DragEvent): Float {
        val xSquare = Math.pow((x - another.x).toDouble(), 2.0)
        val ySquare = Math.pow((y - another.y).toDouble(), 2.0)

        return sqrt(xSquare + ySquare).toFloat()
    }
}
