/*
 * Serializable geolocation event that holds a required location, optional cell info and Wi-Fi scan
 * result, and the common event fields it overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so they may be absent when decoding.
 */
@Serializable()
@SerialName("AndroidGeoLocationEvent")
internal class AndroidGeoLocationEvent(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val location: AndroidGeoLocationModel,
    val cellInfo: AndroidGeoCellInfoModel? = null,
    val wifiScanResult: WifiScanResult? = null
) : BaseEventModel()
