/*
 * Serializable transition settings: the screen category, whether to animate enter and exit, and an
 * optional click origin.
 */
package ru.renritec.app.ui.animation

import java.io.Serializable

data class TransitionAnimationParams(
    val animType: ScreenAnimType = ScreenAnimType.DEFAULT,
    val animateEnter: Boolean = true,
    val animateExit: Boolean = true,
    val clickInfo: ClickInfo?
) : Serializable
