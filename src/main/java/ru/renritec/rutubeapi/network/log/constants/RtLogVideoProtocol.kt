/*
 * Maps the only listed protocol, HLS, to its one-letter code L.
 */
package ru.renritec.rutubeapi.network.log.constants

enum class RtLogVideoProtocol(val code: String) {
    HLS("L")
}
