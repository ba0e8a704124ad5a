/*
 * Holds a click point and its window rectangle; it is Serializable so TransitionAnimationParams
 * can carry it.
 */
package ru.renritec.app.ui.animation

import java.io.Serializable

data class ClickInfo(val x: Int, val y: Int, val window: SerializableRect): Serializable
