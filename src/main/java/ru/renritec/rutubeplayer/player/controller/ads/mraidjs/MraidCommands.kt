/*
 * Maps each MRAID command to the string code used to name it.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

enum class MraidCommands(val code: String) {
    CLOSE("close"),
    CALENDAR_EVENT("createCalendarEvent"),
    OPEN("open"),
    STORE_PICTURE("storePicture")
}
