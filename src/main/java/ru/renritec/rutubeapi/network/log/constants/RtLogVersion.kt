/*
 * Holds a single version string, 4.4, as its only enum entry.
 */
package ru.renritec.rutubeapi.network.log.constants

enum class RtLogVersion(val version: String) {
    VERSION_4_4("4.4")
}
