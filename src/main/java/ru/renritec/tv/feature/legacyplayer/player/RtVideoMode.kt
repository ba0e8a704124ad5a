/*
 * Three display states: no video, buffering, or ready to play.
 */
package ru.renritec.tv.feature.legacyplayer.player

enum class RtVideoMode {
    NO_VIDEO, BUFFERING, READY_FOR_PLAY
}
