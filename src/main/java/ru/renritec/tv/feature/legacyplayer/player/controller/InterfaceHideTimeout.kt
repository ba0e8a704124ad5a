/*
 * Time before the player interface hides, in milliseconds; ZERO means no delay.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

enum class InterfaceHideTimeout(val millis: Long) {
    SHORT(2000), LONG(6000), ZERO(0)
}
