package ru.renritec.rutubeplayer.player.controller

/**
 * How long the player controls stay shown before they hide, in milliseconds: SHORT is 2 s, LONG is
 * 6 s, ZERO hides at once. The player controller and its builder name it in this package; it is
 * the same enum as the TV legacy player's copy.
 */
enum class InterfaceHideTimeout(val millis: Long) {
    SHORT(2000), LONG(6000), ZERO(0)
}
