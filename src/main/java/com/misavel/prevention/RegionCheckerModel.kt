/*
 * Serializable wrapper around one required environment data value; with no default given, decoding
 * input that lacks it fails.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.region.RegionCheckerModel")
data class RegionCheckerModel(
    val environmentData: EnvironmentDataModel2
)
