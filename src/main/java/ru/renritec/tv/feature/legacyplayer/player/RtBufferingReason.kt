/*
 * Lists the causes passed with the buffering and ready-for-play listener callbacks.
 */
package ru.renritec.tv.feature.legacyplayer.player

enum class RtBufferingReason {
    NONE, STARTING, BUFFER_EMPTY, SEEK, QUALITY_CHANGE
}
