/*
 * Holds the ad parameters for one video and its ad position type.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

data class AdParams(
    val videoId: String?,
    val paramsMap: Map<Int, String>,
    val adsPositionType: AdsPositionType?
)
