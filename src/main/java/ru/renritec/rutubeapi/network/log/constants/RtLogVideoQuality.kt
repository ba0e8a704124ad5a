/*
 * Maps the auto and manual quality modes to lowercase codes; qualityMode defaults to auto.
 */
package ru.renritec.rutubeapi.network.log.constants

enum class RtLogVideoQuality(val code: String) {
    AUTO("auto"),
    MANUAL("manual")
}
