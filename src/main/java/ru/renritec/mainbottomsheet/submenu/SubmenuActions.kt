/*
 * Enumerates the two submenu actions: loading a video and live streaming.
 */
package ru.renritec.mainbottomsheet.submenu

enum class SubmenuActions {
    LOAD_VIDEO,
    LIVE_STREAM
}
