/*
 * Maps the HD flag to the code H; NONE has an empty code.
 */
package ru.renritec.rutubeapi.network.log.constants

enum class RtLogHdFlag(val code: String) {
    HD("H"),
    NONE("")
}
