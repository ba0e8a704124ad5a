/*
 * Lists the concrete animation kinds that AnimationUtils.animate chooses between.
 */
package ru.renritec.app.ui.animation

enum class AnimType {
    NONE, REVEAL, FADE_IN, FADE_OUT, SLIDE_IN, SLIDE_OUT
}
