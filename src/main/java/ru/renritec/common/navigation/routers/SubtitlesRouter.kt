/*
 * Declares one parameterless navigation call to the subtitles screen.
 */
package ru.renritec.common.navigation.routers

interface SubtitlesRouter {

    fun toSubtitlesScreenRouter()
}
