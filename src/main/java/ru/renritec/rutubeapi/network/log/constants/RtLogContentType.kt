/*
 * Maps content types to short string codes; NONE has an empty code.
 */
package ru.renritec.rutubeapi.network.log.constants

enum class RtLogContentType(val code: String) {
    NONE(""),
    RtLicensed("1"),
    RtByUser("2")
}
