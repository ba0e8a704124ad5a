/*
 * Three named counting modes, carrying no data or behaviour themselves.
 */
package ru.renritec.tv.feature.legacyplayer.player.stats

enum class CountMode {
    SINGLE_CALL,
    EXACTLY,
    EXACTLY_OR_INDEFINITE
}
