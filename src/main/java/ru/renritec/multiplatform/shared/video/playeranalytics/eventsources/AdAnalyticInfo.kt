/*
 * Immutable record of one ad's analytics fields; the ad, owner and campaign identifiers, error
 * details, duration and skip offset may be null.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

data class AdAnalyticInfo(
    val adId: String?,
    val adUrl: String,
    val adFormat: String,
    val adOwnerId: String?,
    val errorCode: String?,
    val errorUuid: String?,
    val sdkVersion: String,
    val campaignId: String?,
    val adFramework: String,
    val adsRequestId: String,
    val adsPositionType: AdsPositionType,
    val adDuration: String?,
    val adSkipOffset: String?,
)
