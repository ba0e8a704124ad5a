/*
 * Serializable feed banner whose width and height arrive as strings. ratio divides them, so width
 * "16" and height "9" give about 1.78.
 */
package ru.renritec.rutubeapi.network.request.feed

import java.io.Serializable

/**
 * @param width Ширина
 * @param height Высота
 * */
data class RtBanner(val id: Long? = null, val picture: String? = null, var target: String? = null, val labels: List<String>? = null, val width: String? = null, val height: String? = null) : Serializable {
    val ratio: Double
        get() {
            val d1 = width?.toDouble()
            val d2 = height?.toDouble()
            return if (d1 != null && d2 != null) {
                (d1 / d2)
            } else 0.0
        }
}
