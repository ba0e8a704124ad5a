/*
 * Screen categories that AnimationUtils.animate maps to a concrete animation, depending on API
 * level.
 */
package ru.renritec.app.ui.animation

enum class ScreenAnimType {
    DEFAULT, DIALOG, AUTH_SCREEN
}
